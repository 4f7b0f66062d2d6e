/*
 * A dialog button listener whose constructor value picks the action: 0 cancels the dialog, and any
 * other value dismisses it.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final int buttonAction;

    public DialogButtonClickListener(int i) {
        this.buttonAction = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.buttonAction) {
            case 0:
                // Unlike dismiss, cancel also notifies the dialog's cancel listener before the
                // dialog is dismissed.
                dialogInterface.cancel();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
