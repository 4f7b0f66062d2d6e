package login

import android.content.DialogInterface
import auth.LoginCallback
import com.torlanix.data.model.login.LoginReturnCode
import config.LoginType
import io.reactivex.functions.Action
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import loginpage.LoginPageType
import okhttp3.ResponseBody

// LoginView under the names its callers use.
fun LoginView.setLoginChannelId(channelId: String) = showCountryCode(channelId)

fun LoginView.setThirdPartyNewRegistered(isNewRegistered: Boolean) = setProgressVisible(isNewRegistered)

fun LoginView.onThirdPartyNewRegistered() = showCountryPicker()

fun LoginView.onThirdPartyToken(token: String) = showToast(token)

fun LoginView.showThirdPartyError(message: String, redirect: String?) = showCredentials(message, redirect ?: "")

// The launch blocks the presenter starts, under the class names its callers use.
fun LoginButtonsVisibilityContinuation(reportErrors: Boolean, continuation: Any?, presenter: LoginMainPresenter): suspend CoroutineScope.() -> Unit =
    { presenter.loadLoginButtonsVisibility(reportErrors) }

fun FacebookLoginCoroutine(showError: Boolean, continuation: Any?, presenter: LoginMainPresenter, token: String, callback: LoginCallback): suspend CoroutineScope.() -> Unit =
    { loginWithFacebook(showError, presenter, token, callback) }

fun ThirdPartyLoginCoroutine(reportErrors: Boolean, continuation: Any?, presenter: LoginMainPresenter, token: String, callback: LoginCallback): suspend CoroutineScope.() -> Unit =
    { presenter.thirdPartyLoginSuccess(reportErrors, token, callback) }

/** LINE's token: checks the member's registration, then signs in or opens registration. */
fun LoginMainPresenter.checkLoginType(type: LoginType, token: String, callback: LoginCallback) {
    view.setLoginType(type)
    view.showLoading()
    coroutineScope.launch { checkMemberRegisterStatus(true, type, token, callback) }
}

internal suspend fun LoginMainPresenter.loginWithThirdPartyToken(token: String, callback: LoginCallback) =
    loginWithLine(true, this, token, callback)

/** Facebook's token: the member's registration status, handled by LoginReturnCodeHandler. */
fun LoginMainPresenter.getFacebookMemberRegisterStatus(fbToken: String, callback: LoginCallback) {
    view.showLoading()
    addDisposable(
        network.FlowableHelper.wrap(repo.getFacebookMemberRegisterStatus(fbToken), "getFacebookMemberRegisterStatus(...)")
            .doOnNext(app.coupon.data.ResultConsumerWrapper(HideLoadingOnResultLambda(this), 1))
            .subscribeWith(app.rx.SubscriberFactory.create(LoginReturnCodeHandler(this, fbToken, callback)))
    )
}

/** The cell-phone request of a member without a password: sends the SMS code like registration. */
typealias CellPhoneRequestLambda = RegisterRequestLambda

/** The answer to an SMS request: the register page for the code, or the server's message. */
class RegisterResultHandler(
    private val presenter: LoginMainPresenter,
    private val countryCode: String,
    private val countryId: Int,
    private val cellPhone: String,
) : (LoginReturnCode) -> Unit {
    override fun invoke(result: LoginReturnCode) {
        val view = presenter.view
        when (result.ReturnCode) {
            "API3001" -> view.showRegisterPage(countryCode, countryId, cellPhone, LoginPageType.Register, true, false, true)
            "API3154" -> view.showRegisterPage(countryCode, countryId, cellPhone, LoginPageType.Register, true, true, true)
            "API3152", null -> {}
            else -> view.showMessage(result.Message ?: "")
        }
    }
}

/** The answer to a cell-phone request: the same as to a registration's SMS request. */
typealias CellPhoneResultHandler = RegisterResultHandler

class LoginFinallyAction(private val presenter: LoginMainPresenter) : Action {
    override fun run() {
        presenter.view.hideLoading()
    }
}

/** The message dialog's button: closes the dialog. */
class LoadingEvent : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

/** Whether the shop takes new registrations, from the member settings. */
class RegistrationSettingToggleConsumer(private val presenter: LoginMainPresenter) : (ResponseBody) -> Unit {
    override fun invoke(body: ResponseBody) {
        val data = com.google.gson.JsonParser.parseString(body.string()).asJsonObject.get("data")
        presenter.registrationEnabled = data == null || data.isJsonNull || data.asBoolean
    }
}
