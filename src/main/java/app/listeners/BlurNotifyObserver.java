/*
 * On each blur-notify event, shows a dialog built from blur_notify_dialog_layout with a login
 * button and a cancel button. After showing it, tints both buttons with the themed ui_default
 * color. Closing it through either button also runs the dismiss listener tied to the activity.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.torlanix.MainActivity;

import resources.ColorIds;
import resources.R_layout;
import resources.R_strings;

import theme.ThemeManager;

public final class BlurNotifyObserver implements Observer {

    public final MainActivity activity;

    public BlurNotifyObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        BlurNotifyEvent blurNotifyEvent = (BlurNotifyEvent) obj;
        int requestCode = MainActivity.REQUEST_CODE;
        MainActivity activity = this.activity;
        activity.getClass();
        TransactionViewHolder loginListener = new TransactionViewHolder(activity, 0);
        DialogButtonClickListener cancelListener = new DialogButtonClickListener(0);
        DismissListener dismissListener = new DismissListener(activity);
        LayoutInflater.from(activity).inflate(R_layout.blur_notify_dialog_layout, null);
        // setCancelable(false) stops back presses and outside touches from closing the dialog, so
        // the user leaves it through one of its two buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setView(LayoutInflater.from(activity).inflate(R_layout.blur_notify_dialog_layout, null))
                .setPositiveButton(activity.getText(R_strings.blur_notify_dialog_login_button), loginListener)
                .setNegativeButton(activity.getText(R_strings.blur_notify_dialog_cancel_button), cancelListener)
                .setCancelable(false)
                .setOnDismissListener(dismissListener);
        AlertDialog dialog = builder.show();
        // The buttons are looked up only after show() because AlertDialog creates them when it is
        // shown; before that, getButton returns null and setTextColor would throw.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                ThemeManager.getInstance().themed(activity.getResources().getColor(ColorIds.ui_default)));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                ThemeManager.getInstance().themed(activity.getResources().getColor(ColorIds.ui_default)));
    }
}
