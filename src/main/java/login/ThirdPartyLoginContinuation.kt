package login

import callback.LoginCallback
import errorreport.report
import loginmethod.LoginMethod

internal suspend fun LoginMainPresenter.thirdPartyLoginSuccess(
        reportErrors: Boolean,
        thirdPartyToken: String,
        callback: LoginCallback
) {
    try {
        val result = repo.thirdPartyLogin(thirdPartyToken, callback)

        // A null result, or a code other than these two, does nothing.
        if (result != null) {
            when (result.ReturnCode) {
                "API3251" -> {
                    // On success the flow passes to afterLoginHelper with the current sessionId.
                    // Loading is not hidden here.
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
        if (reportErrors) {
            report(e)
        }
    }
}
