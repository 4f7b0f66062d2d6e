/*
 * A LiveData observer on the main activity that reports the result of a referee binding. Success
 * shows a long toast whose text depends on whether the register type is New. Failure shows a
 * message dialog naming the member and code already bound.
 */
package app.listeners;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.dialog.AlertDialogHelper;

import com.torlanix.MainActivity;
import com.torlanix.data.model.referee.RefereeRegisterType;

import referee.RefereeResult;

public final class RefereeBindingObserver implements Observer {
    public final MainActivity activity;

    public RefereeBindingObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        UnbindConfirmState unbindConfirmState = (UnbindConfirmState) obj;
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        RefereeResult result = unbindConfirmState.result;
        if (result.success) {
            if (result.registerType == RefereeRegisterType.New) {
                // The value 1 is Toast.LENGTH_LONG; the return keeps the failure dialog from also
                // showing.
                Toast.makeText(mainActivity, mainActivity.getString(StringResources.employee_referral_code_binding_success_new_member), 1).show();
                return;
            } else {
                Toast.makeText(mainActivity, mainActivity.getString(StringResources.referee_binding_succeed_title), 1).show();
                return;
            }
        }
        // Every unsuccessful result shows this message. boundName and boundCode fill the string's
        // two format arguments in that order, and null is passed as the dialog's third argument.
        AlertDialogHelper.showMessageDialog(mainActivity, mainActivity.getString(StringResources.employee_referral_code_member_already_bounded, result.boundName, result.boundCode), null);
    }
}
