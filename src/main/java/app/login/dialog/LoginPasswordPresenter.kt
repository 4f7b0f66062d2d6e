/*
 * Holds the dependencies and shared state of the login password screen. busy and verifyFlag are
 * public flags that other classes change; for example, the confirm dialog sets busy before a reset
 * request. Both flags are passed to the delegate together with a verify result. coroutineScope
 * runs on the main dispatcher under this presenter's own job, and outside handlers launch their
 * work in it.
 */
package app.login.dialog

import afterlogin.AfterLoginHelper
import analytics.AnalyticsSession
import androidx.annotation.VisibleForTesting
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.retrofit.TorlaNixApiClient
import helpers.ApiCallHelper
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import login.LoginManager
import app.rx.DisposableHolder
import rxhelper.SubscriberFactory
import util.JobFactory

class LoginPasswordPresenter(
    val afterLoginHelper: AfterLoginHelper,
    val delegate: LoginPasswordDelegate,
    val repo: LoginPasswordRepository,
    val disposableHelper: DisposableHolder,
    val loginManager: LoginManager
) {

    var busy = false
    var verifyFlag = false
    /**
     * The session id is read once, when the presenter is created.
     */
    val sessionId: String = AnalyticsSession.getSessionId()
    
    val coroutineJob = JobFactory.create()
    val coroutineScope = CoroutineScope(Dispatchers.Main + coroutineJob)

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun checkPhoneVerifyStatus() {
        // Asks for the phone verify status with "ResetPassword", and keeps the subscription in
        // disposableHelper.
        disposableHelper.add(
            ApiCallHelper.prepare(
                TorlaNixApiClient.instance.service.getPhoneDialVerifyStatus("ResetPassword"),
                "getPhoneDialVerifyStatus(...)"
            ).subscribeWith(
                SubscriberFactory.create { returnCode: LoginReturnCode ->
                    delegate.hideLoading()
                    // API3041 and API3042 are handled the same way, and API3049 shows the returned
                    // message. Any other code only hides loading.
                    if ("API3041" == returnCode.ReturnCode) {
                        delegate.showVerifyResult(returnCode.Data, busy, verifyFlag)
                    } else if ("API3042" == returnCode.ReturnCode) {
                        delegate.showVerifyResult(returnCode.Data, busy, verifyFlag)
                    } else if ("API3049" == returnCode.ReturnCode) {
                        delegate.showMessage(returnCode.Message)
                    }
                }
            ) as Disposable
        )
    }
}
