/*
 * Signs in with a Facebook token through the presenter's repository and acts on the return code.
 * API3141 completes login through the after-login helper, API3149 shows the server message, and a
 * null result or any other code does nothing more.
 */
package login

import app.rx.ErrorReporter
import auth.LoginCallback
import loginplatform.LoginPlatform

suspend fun loginWithFacebook(
    showError: Boolean,
    presenter: LoginMainPresenter,
    token: String,
    loginCallback: LoginCallback,
) {
    try {
        val code = presenter.repo.facebookLogin(token, loginCallback)
        if (code?.ReturnCode == "API3141") {
            val loginCallbackAlt = loginCallback
            val loginPlatform = LoginPlatform.FacebookLogin
            presenter.afterLoginHelper.onLoginSucceeded(loginCallbackAlt, loginPlatform, presenter.sessionId)
        } else if (code?.ReturnCode == "API3149") {
            presenter.view.hideLoading()
            presenter.view.showMessage(code!!.Message)
        }
    } catch (e: Throwable) {
        if (showError) {
            ErrorReporter.report(e)
        }
    } finally {
        // This runs after success, failure or an exception, so loading is always hidden.
        presenter.view.hideLoading()
    }
}
