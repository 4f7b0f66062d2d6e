package com.torlanix.module.login.checksum

import afterlogin.AfterLoginHelper
import api.continuation.ApiServiceHolder
import androidx.lifecycle.lifecycleScope
import app.rx.DisposableHolder
import auth.LoginCallback
import com.torlanix.data.model.login.LoginReturnCode
import config.AppConfig
import kotlinx.coroutines.launch
import retrofit2.http.POST
import retrofit2.http.Query
import uiutil.SimpleDialogHelper

/** The login checksum call: the SMS code, the screen's request token and the member's consents. */
interface LoginChecksumService {
    @POST("api/member/login/checksum")
    suspend fun submitChecksum(
        @Query("countryCode") countryCode: String,
        @Query("cellPhone") cellPhone: String,
        @Query("verifyCode") verifyCode: String,
        @Query("token") token: String,
        @Query("isAgreeTerms") isAgreeTerms: Boolean,
        @Query("isSubscribeEmail") isSubscribeEmail: Boolean,
        @Query("isSubscribeSms") isSubscribeSms: Boolean,
        @Query("isNotify") isNotify: Boolean,
        @Query("rememberMe") rememberMe: Boolean,
    ): LoginReturnCode
}

/** Sends the checksum page's code; a right code signs the member in, a wrong one is shown. */
class LoginChecksumPresenter(private val fragment: LoginChecksumFragment) {
    fun submitChecksum(
        code: CharSequence, token: String, callback: LoginCallback,
        isAgreeTerms: Boolean, isSubscribeEmail: Boolean, isSubscribeSms: Boolean, isNotify: Boolean, rememberMe: Boolean,
    ) {
        val args = fragment.getLoginArgs()
        val activity = fragment.getHostActivity()
        fragment.lifecycleScope.launch {
            try {
                val result = ApiServiceHolder.create(LoginChecksumService::class.java).submitChecksum(
                    args.countryCode, args.cellPhone, code.toString(), token,
                    isAgreeTerms, isSubscribeEmail, isSubscribeSms, isNotify, rememberMe,
                )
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
