/*
 * Static helpers that build and show AlertDialogs. showDialog is the flexible one: it fills in
 * default OK and Cancel labels and drops empty titles or messages. The others pass their text
 * straight to the builder with fixed cancel rules, or add a resource title or a neutral button.
 * createMessageDialog alone returns the dialog it shows; the rest discard it after showing.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.listener.DialogCancelListener;

import app.util.ImageRatioParser;

import app.res.R_strings;

public final class AlertDialogHelper {

    /**
     * The boolean goes to setCancelable, so false also stops the back key from closing the dialog.
     */
    public static void showDialog(Context context, String title, String message, String positiveText, DialogInterface.OnClickListener positiveLsnr, String negativeText, DialogInterface.OnClickListener negativeLsnr, boolean isCanceledOnTouchOutside) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!ImageRatioParser.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!ImageRatioParser.isEmpty(message)) {
            builder.setMessage(message);
        }
        // A positive button is always added; text that ImageRatioParser.isEmpty accepts falls back
        // to the ok string.
        String posText = ImageRatioParser.isEmpty(positiveText) ? context.getString(R_strings.ok) : positiveText;
        builder.setPositiveButton(posText, positiveLsnr);
        // Null leaves out the negative button; other text that ImageRatioParser.isEmpty accepts
        // gets the cancel label.
        if (negativeText != null) {
            String negText = ImageRatioParser.isEmpty(negativeText) ? context.getString(R_strings.cancel) : negativeText;
            builder.setNegativeButton(negText, negativeLsnr);
        }
        builder.setCancelable(isCanceledOnTouchOutside);
        builder.show();
    }

    /**
     * Only the OK button closes it, since cancelling is turned off; the listener may be null.
     */
    public static void showMessageDialog(Context context, String message, DialogInterface.OnClickListener posListener) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(context.getString(R_strings.ok), posListener).setCancelable(false).show();
    }

    public static void showTitledMessageDialog(Context context, String title, String message, DialogInterface.OnClickListener posListener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(context.getString(R_strings.ok), posListener).setCancelable(false).show();
    }

    /**
     * Both labels are used exactly as given, with no default text.
     */
    public static void showConfirmDialog(Context context, String message, boolean isCanceledOnTouchOutside, String positiveText, DialogInterface.OnClickListener posListener, String negativeText, DialogInterface.OnClickListener negListener) {
        new AlertDialog.Builder(context).setMessage(message).setCancelable(isCanceledOnTouchOutside).setPositiveButton(positiveText, posListener).setNegativeButton(negativeText, negListener).show();
    }

    /**
     * Returns the dialog already shown, so the caller can dismiss or inspect it later.
     */
    public static AlertDialog createMessageDialog(Context context, String message, boolean isCanceledOnTouchOutside, String positiveText, DialogInterface.OnClickListener posListener) {
        return new AlertDialog.Builder(context).setMessage(message).setCancelable(isCanceledOnTouchOutside).setPositiveButton(positiveText, posListener).show();
    }

    /**
     * The title always comes from the move-to-favourites resource; cancelListener runs when the
     * dialog is cancelled.
     */
    public static void showMoveToFavDialog(Context context, String message, String positiveText, DialogInterface.OnClickListener positiveLsnr, String negativeText, DialogInterface.OnClickListener negativeLsnr, String neutralText, DialogInterface.OnClickListener neutralLsnr, DialogCancelListener cancelListener) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R_strings.move_to_fav_and_delete_item_dialog_title))
                .setMessage(message)
                .setPositiveButton(positiveText, positiveLsnr)
                .setNegativeButton(negativeText, negativeLsnr)
                .setNeutralButton(neutralText, neutralLsnr).setOnCancelListener(cancelListener)
                .show().setCanceledOnTouchOutside(true);
    }

    /**
     * Not cancelable, so the user must choose OK or the neutral button labelled with the
     * go-to-home string.
     */
    public static void showShoppingCartDialog(Context context, String message, DialogInterface.OnClickListener posListener, DialogInterface.OnClickListener posNeutralListener) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(context.getString(R_strings.ok), posListener)
                .setNeutralButton(context.getString(R_strings.shopping_cart_navi_to_home), posNeutralListener).setCancelable(false).show();
    }
}
