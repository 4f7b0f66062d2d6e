/*
 * Shows a non-cancelable shop-closed notice for each event. The dialog is built against the dialog
 * controller's activity and has an OK button whose listener is bound to that controller.
 */
package app.listeners;

import android.app.AlertDialog;

import androidx.lifecycle.Observer;

import com.torlanix.MainActivity;

public final class ShopClosedObserver implements Observer {

    public final MainActivity activity;

    public ShopClosedObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ShopClosedEvent obj2 = (ShopClosedEvent) obj;
        DialogController dialogController = activity.dialogController;
        dialogController.getClass();
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogController.activity);
        builder.setPositiveButton(R_string.ok, new ShopClosedOkListener(dialogController));
        builder.setMessage(R_string.shop_closed);
        // Back presses and outside touches cannot dismiss the notice, leaving OK as the user's way
        // out.
        builder.setTitle(R_string.notice).setCancelable(false).show();
    }
}
