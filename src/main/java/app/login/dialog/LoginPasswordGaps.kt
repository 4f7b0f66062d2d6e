package app.login.dialog

import afterlogin.AfterLoginHelper
import auth.LoginCallback
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.functions.Function
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import login.LoginRequestParams
import network.FlowableHelper
import org.reactivestreams.Publisher
import results.ResultHolder
import storage.MemberPreferences

/** What the password page shows for its presenter. */
interface LoginPasswordDelegate {
    fun showLoading()
    fun hideLoading()
    fun showVerifyResult(data: String?, busy: Boolean, verifyFlag: Boolean)
    fun showMessage(message: String?)
    fun showAuthFields(fields: List<String>)
    /** The reset SMS went out: the page for its code and the new password. */
    fun showResetPasswordPage()
}

/** The password page's member (country and phone) and its calls. */
class LoginPasswordRepository(val countryCode: String, val countryId: Int, val cellPhone: String, val alias: String, val login: LoginRequestParams) {
    val source: ResultHolderSource = ResultHolderSource(login.requestSource)

    class ResultHolderSource(private val holder: ResultHolder) {
        fun fetch(): Flowable<String> = holder.getFlowable()
    }
}

/** The reset-password request for the page's member, with the request token. */
class RepoFlatMapper(private val repo: LoginPasswordRepository) : (String) -> Flowable<LoginReturnCode> {
    override fun invoke(token: String): Flowable<LoginReturnCode> = FlowableHelper.wrap(
        TorlaNixApiClient.instance.service.createTorlaNixMemberResetPasswordRequest(
            repo.cellPhone, repo.countryId, repo.alias, repo.login.requestType, "AndroidApp", "Mobile", token,
        ),
    )
}

class FlatMapFunctionWrapper<T : Any, R>(private val function: (T) -> Publisher<R>) : Function<T, Publisher<R>> {
    override fun apply(t: T): Publisher<R> = function(t)
}

class ResetPasswordResultHandler(private val presenter: LoginPasswordPresenter) : (LoginReturnCode) -> Unit {
    override fun invoke(result: LoginReturnCode) {
        presenter.busy = false
        presenter.delegate.hideLoading()
        if (result.ReturnCode == "API3001") presenter.delegate.showResetPasswordPage() else presenter.delegate.showMessage(result.Message)
    }
}

fun AuthFieldsTask(report: Boolean, continuation: Any?, presenter: LoginPasswordPresenter, fields: List<String>): suspend CoroutineScope.() -> Unit =
    { presenter.delegate.showAuthFields(fields) }

/** Signs the page's member in with [password], storing the phone with the session, which goes on through AfterLoginHelper. */
fun LoginPasswordPresenter.login(password: CharSequence, callback: LoginCallback) {
    delegate.showLoading()
    loginManager.startListener?.onLoginStart()
    coroutineScope.launch {
        try {
            val result = repo.login.loginWithPassword(repo.countryCode, repo.cellPhone, password.toString(), callback)
            delegate.hideLoading()
            if (result.ReturnCode == "API3501") {
                // the member's phone, read back by the welcome's login check and the forgotten-card page
                MemberPreferences(afterLoginHelper.activity).preferences.edit()
                    .putString("com.login.member.cellphone", repo.cellPhone).putString("com.login.member.country.code", repo.countryCode).commit()
                afterLoginHelper.onLoginSucceeded(callback, sessionId)
            } else {
                delegate.showMessage(result.Message)
            }
        } catch (e: Throwable) {
            delegate.hideLoading()
            app.rx.ErrorReporter.report(e)
        }
    }
}

/** Forgotten password: asks whether the reset may go by SMS (showVerifyResult). */
fun LoginPasswordPresenter.forgetPassword() {
    delegate.showLoading()
    checkPhoneVerifyStatus()
}
