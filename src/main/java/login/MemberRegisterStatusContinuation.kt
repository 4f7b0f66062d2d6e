/*
 * Sends the login type name and token to the repository and branches on the return code. API3501
 * hides loading and shows any message, API3502 continues into third-party login with the same
 * token, and API3503 hides loading and opens registration.
 */
package login

import callback.LoginCallback
import kotlin.coroutines.cancellation.CancellationException
import errorreport.report
import loginpage.LoginPageType
import thirdparty.LoginType

internal suspend fun LoginMainPresenter.checkMemberRegisterStatus(
        reportErrors: Boolean,
        loginType: LoginType,
        token: String,
        callback: LoginCallback
) {
    try {
        val result = repo.loginWithPhone(loginType.name, token)

        when (result.returnCode) {
            "API3501" -> {
                val v = view
                v.hideLoading()
                result.message?.let { v.showMessage(it) }
            }
            "API3502" -> {
                loginWithThirdPartyToken(token, callback)
            }
            "API3503" -> {
                view.hideLoading()
                view.navigateTo(LoginPageType.Register)
            }

        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops. Any other failure is reported if
        // requested, and loading is hidden.
        throw e
    } catch (e: Throwable) {
        if (reportErrors) {
            report(e)
        }
        view.hideLoading()
    }
}
