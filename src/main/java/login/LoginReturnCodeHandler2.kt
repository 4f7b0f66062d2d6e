/*
 * Dispatches a phone-login return code for a given country and number. API3001 starts a cell-phone
 * request on the repository's request source, and API3021 shows a dialog. API3022 and API3023
 * rerun loginWithPhone with the server message, API3029 and API3155 show the message, and other
 * codes are ignored.
 */
package login

import app.coupon.data.FlatMapFunctionAdapter
import app.rx.SubscriberFactory
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.LoginReturnCode

class LoginReturnCodeHandler2(
    private val presenter: LoginMainPresenter,
    private val country: CountryProfile,
    private val cellPhone: String,
) : (LoginReturnCode) -> Unit {
    override fun invoke(code: LoginReturnCode) {
        when (code.ReturnCode) {
            "API3001" -> {
                // Country and phone are re-read from the phone input instead of taken from the
                // constructor, so the request uses the input's current values.
                val phoneNumberInput = presenter.phoneNumberInputPresenter
                val countryCode = phoneNumberInput.getCountryCode()
                val countryId = phoneNumberInput.getCountryId()
                val phone = phoneNumberInput.getCellPhone()
                presenter.view.showLoading()
                val repository = presenter.repo
                val flowable = repository.requestSource.getFlowable().flatMap(
                    FlatMapFunctionAdapter(CellPhoneRequestLambda(countryCode, countryId, phone, repository), 1)
                )
                // doFinally runs LoginFinallyAction once the stream ends, whether by completion,
                // error or disposal.
                val disposable = flowable.doFinally(LoginFinallyAction(presenter)).subscribeWith(
                    SubscriberFactory.create(CellPhoneResultHandler(presenter, countryCode, countryId, phone))
                )
                presenter.addDisposable(disposable)
            }
            "API3021" -> presenter.view.showDialog(country.id, country.countryCode, cellPhone)
            "API3022" -> presenter.loginWithPhone(country, cellPhone, code.Message)
            "API3029" -> presenter.view.showMessage(code.Message)
            "API3023" -> presenter.loginWithPhone(country, cellPhone, code.Message)
            "API3155" -> presenter.view.showMessage(code.Message)
        }
    }
}
