package membercard

import android.view.View
import config.LoginType
import login.LoginViewImpl

/** The LINE button's click: the login goes by LINE from here (the button then starts LINE's sign-in). */
class MemberCardClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val view = target as LoginViewImpl
        view.phoneInputController.clearFocus()
        view.mainViewModel.setLoginType(LoginType.Line)
    }
}
