/*
 * Signs in with a LINE token through the presenter's repository and acts on the return code.
 * API3341 completes login through the after-login helper with the presenter's session id. API3340
 * shows the result's message if there is one, and other codes do nothing more.
 */
package login

import app.rx.ErrorReporter
import auth.LoginCallback
import loginplatform.LoginPlatform

suspend fun loginWithLine(
    showError: Boolean,
    presenter: LoginMainPresenter,
    token: String,
    loginCallback: LoginCallback,
) {
    try {
        val result = presenter.repo.lineLogin(token, loginCallback)
        val returnCode = result.returnCode
        if (returnCode == "API3341") {
            val loginCallbackValue = loginCallback
            val loginPlatform = LoginPlatform.LineLogin
            presenter.afterLoginHelper.onLoginSucceeded(
                loginCallbackValue,
                loginPlatform,
                presenter.sessionId,
            )
        } else if (returnCode == "API3340") {
            presenter.view.hideLoading()
            val message = result.message
            if (message != null) {
                presenter.view.showMessage(message)
            }
        }
    } catch (e: Throwable) {
        // Exceptions are caught here and reported only when showError is true; otherwise they are
        // dropped silently.
        if (showError) {
            ErrorReporter.report(e)
        }
    } finally {
        presenter.view.hideLoading()
    }
}
