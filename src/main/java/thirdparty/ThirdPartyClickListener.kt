package thirdparty

import android.view.View
import login.LoginViewImpl

/** The shop's own login button: opens its sign-in page (the auth URL the shop gave). */
class ThirdPartyClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val view = target as LoginViewImpl
        view.loginPresenter.pendingRedirect?.let { view.showAliasCode(it) }
    }
}
