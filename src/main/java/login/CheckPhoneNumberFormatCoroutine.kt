/*
 * Checks a phone number's format through the presenter's repository and routes the reply to the
 * login view. execute() sends the country's alias code in upper case together with the number,
 * then handleResponse picks a view action by return code. Any failure is reported only when
 * reportError is true, and the finally block hides the loading indicator whether the call
 * succeeded, failed or was answered with an unknown code.
 */
package login

import com.torlanix.data.model.login.CheckPhoneNumberResponse
import com.torlanix.data.model.login.CountryProfile
import app.rx.ErrorReporter

class CheckPhoneNumberFormatCoroutine(
    private val reportError: Boolean,
    private val presenter: LoginMainPresenter,
    private val countryProfile: CountryProfile,
    private val phoneNumber: String,
    private val onSuccess: (() -> Unit)?,
    private val cellPhone: String?,
) {

    suspend fun execute() {
        try {
            val repo = presenter.repo
            val aliasCode = countryProfile.aliasCode
            val response: CheckPhoneNumberResponse =
                repo.checkPhoneNumberFormat(aliasCode.uppercase(), phoneNumber)
            handleResponse(response)
        } catch (e: Throwable) {
            if (reportError) {
                ErrorReporter.report(e)
            }
        } finally {
            presenter.view.hideLoading()
        }
    }

    private fun handleResponse(response: CheckPhoneNumberResponse) {
        // API3701 runs onSuccess when given, otherwise shows cellPhone, using an empty string if
        // it is null. API3702 and every other code only update the view when the response carries
        // a non-null message.
        when (response.returnCode) {
            "API3701" -> {
                val cb = onSuccess
                if (cb != null) {
                    cb.invoke()
                } else {
                    presenter.view.showCellPhone(cellPhone ?: "")
                }
            }

            "API3702" -> {
                response.message?.let {
                    presenter.view.showAliasError(it)
                }
            }

            else -> {
                response.message?.let {
                    presenter.view.showMessage(it)
                }
            }
        }
    }
}
