/*
 * Runs third-party login with the token and callback, then branches on the result. API3251 starts
 * the after-login flow with the session id, and API3259 hides loading and shows the message. A
 * null result or any other code does nothing further.
 */
package login

import callback.LoginCallback
import errorreport.report
import loginmethod.LoginMethod
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun LoginMainPresenter.thirdPartyLoginSuccess(
        reportErrors: Boolean,
        thirdPartyToken: String,
        callback: LoginCallback
) {
    try {
        val result = repo.thirdPartyLogin(thirdPartyToken, callback)

        if (result != null) {
            when (result.ReturnCode) {
                "API3251" -> {
                    afterLoginHelper.start(
                            callback,
                            LoginMethod.ThirdPartyLogin,
                            sessionId
                    )
                }
                "API3259" -> {
                    view.hideLoading()
                    view.showMessage(result.Message)
                }
            }
        }
    } catch (e: Throwable) {
        // Rethrown so that cancellation reaches the caller instead of being reported.
        if (e is CancellationException) throw e
        if (reportErrors) {
            report(e)
        }
        view.hideLoading()
    }
}
