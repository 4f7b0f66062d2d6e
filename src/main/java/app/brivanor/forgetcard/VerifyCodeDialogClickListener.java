/*
 * Dialog button listener that keeps an action code given at construction; its click handler takes
 * no action for code 0 or for any other code.
 */
package app.brivanor.forgetcard;

import android.content.DialogInterface;

public final class VerifyCodeDialogClickListener implements DialogInterface.OnClickListener {

    public final int action;

    public VerifyCodeDialogClickListener(int i) {
        this.action = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                // 沒有事件
                break;
            default:
                break;
        }
    }
}
