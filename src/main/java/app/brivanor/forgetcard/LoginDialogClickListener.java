/*
 * Dialog button listener whose action code is fixed at construction: code 0 leaves the dialog
 * untouched, and any other code dismisses it.
 */
package app.brivanor.forgetcard;

import android.content.DialogInterface;

public final class LoginDialogClickListener implements DialogInterface.OnClickListener {

    public final int action;

    public LoginDialogClickListener(int i) {
        this.action = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                // 沒有事件
                break;
            // Every nonzero code takes this branch, negatives included.
            default:
                dialog.dismiss();
                break;
        }
    }
}
