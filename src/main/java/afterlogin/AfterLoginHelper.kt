package afterlogin

import android.app.Activity
import app.helper.AnalyticsTracker
import app.helper.LoginHelper
import app.rx.DisposableHolder
import auth.LoginCallback
import com.torlanix.module.login.LoginMainActivity
import loginmethod.LoginMethod
import loginplatform.LoginPlatform

/**
 * Finishes a successful sign-in: stores the member's session token (the one the login call put
 * into the callback), traces it, and lets the login screen go on to its target.
 */
class AfterLoginHelper(val activity: Activity, val shopId: Int, val holder: DisposableHolder) {
    fun onLoginSucceeded(callback: LoginCallback, platform: LoginPlatform, sessionId: String) = finish(callback, platform.name)

    fun start(callback: LoginCallback, method: LoginMethod, sessionId: String) = finish(callback, method.name)

    /** The password page's sign-in. */
    fun onLoginSucceeded(callback: LoginCallback, sessionId: String) = finish(callback, "Phone")

    private fun finish(callback: LoginCallback, method: String) {
        val token = callback.token ?: return
        LoginHelper.login(token)
        AnalyticsTracker.instance.traceFaLogin(activity, method, "finish")
        (activity as? LoginMainActivity)?.goOnAfterLogin() ?: activity.finish()
    }
}
