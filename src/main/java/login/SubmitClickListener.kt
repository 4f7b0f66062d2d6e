/*
 * On click, clears focus from the phone input, installs a LoginPhoneCheckCallback with argument 2,
 * then runs the check. The callback is set first so that this check's result reaches it.
 */
package login

import android.view.View
import com.google.android.exoplayer2.LoginPhoneCheckCallback

class SubmitClickListener(
    private val view: LoginViewImpl,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        this.view.phoneInputController.clearFocus()
        var presenter = this.view.loginPresenter
        presenter.phoneNumberInputPresenter.setCallback(LoginPhoneCheckCallback(presenter, 2))
        presenter.phoneNumberInputPresenter.check()
    }
}
