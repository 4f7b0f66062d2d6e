/*
 * Runs the checksum page's two network calls. requestChecksum blocks on the register-request call
 * off the main thread. It shows the server's message for any return code other than API3001 and
 * hides the page's loading however the call ends. submitChecksum launches in the fragment's
 * lifecycle scope and stores the returned data as the callback's token. Then it either finishes
 * the login through AfterLoginHelper on API3501 or shows the server message in a dialog.
 */
package com.torlanix.module.login.checksum

import afterlogin.AfterLoginHelper
import api.continuation.ApiServiceHolder
import api.continuation.toResult
import androidx.lifecycle.lifecycleScope
import app.rx.DisposableHolder
import auth.LoginCallback
import config.AppConfig
import android.os.CountDownTimer
import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uiutil.SimpleDialogHelper

/** Sends the checksum page's code; a right code signs the member in, a wrong one is shown. */
class LoginChecksumPresenter(private val fragment: LoginChecksumFragment) {
    /** The page the presenter drives. */
    val view get() = fragment

    /** The running "send again" countdown, if any. */
    class Countdown { var timer: CountDownTimer? = null }
    val countdown = Countdown()

    val scope get() = fragment.lifecycleScope

    /** Asks for a new SMS code to the page's phone (again when [resend]); the page stops loading with the answer. */
    suspend fun requestChecksum(resend: Boolean) {
        val args = fragment.getLoginArgs()
        try {
            // blockingFirst waits for the first emission on an IO thread, so the caller's thread
            // is not blocked. An empty stream or an error throws into the catch.
            val result = withContext(Dispatchers.IO) {
                TorlaNixApiClient.instance.service.createTorlaNixMemberRegisterRequest(
                    args.countryCode, 0, args.cellPhone, if (resend) "Resend" else "Login", fragment.getTokenManager().getToken(),
                ).blockingFirst()
            }
            // A null message shows as empty text.
            if (result.ReturnCode != "API3001") view.showErrorMessage(result.Message ?: "")
        } catch (e: Throwable) {
            app.rx.ErrorReporter.report(e)
        } finally {
            // This is in finally, so the spinner clears after success, a failed code and an
            // exception alike.
            view.hideLoading()
        }
    }

    fun submitChecksum(
        code: CharSequence, token: String, callback: LoginCallback,
        isAgreeTerms: Boolean, isSubscribeEmail: Boolean, isSubscribeSms: Boolean, isNotify: Boolean, rememberMe: Boolean,
    ) {
        val args = fragment.getLoginArgs()
        val activity = fragment.getHostActivity()
        // This uses the fragment's scope, not its view's, so the call runs on until the fragment
        // itself is destroyed.
        fragment.lifecycleScope.launch {
            try {
                val result = ApiServiceHolder.webApiService.submitChecksum(
                    args.countryCode, args.cellPhone, code.toString(), token,
                    isAgreeTerms, isSubscribeEmail, isSubscribeSms, isNotify, rememberMe,
                ).toResult()
                // This is set before the return code is checked, so a failed answer also
                // overwrites the callback's token.
                callback.token = result.Data
                if (result.ReturnCode == "API3501") {
                    AfterLoginHelper(activity, AppConfig.getShopId(), DisposableHolder()).onLoginSucceeded(callback, "")
                } else {
                    SimpleDialogHelper.showTitledDialog(activity, "", result.Message ?: "", null, null)
                }
            } catch (e: Throwable) {
                app.rx.ErrorReporter.report(e)
            }
        }
    }
}
