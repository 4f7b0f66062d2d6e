/*
 * When a dialog on the main activity is dismissed, clears the activity's and the popup queue's
 * showing flags, then refreshes popups.
 */
package app.listeners;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public DismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MainActivity mainActivity = this.activity;
        // Both flags are cleared first, so refreshPopups runs with them already false.
        mainActivity.isDialogShowing = false;
        mainActivity.popupQueue.isShowing = false;
        mainActivity.refreshPopups();
    }
}
