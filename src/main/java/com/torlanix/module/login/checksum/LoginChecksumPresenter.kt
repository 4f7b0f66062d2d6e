package com.torlanix.module.login.checksum

import afterlogin.AfterLoginHelper
import api.continuation.ApiServiceHolder
import api.continuation.toResult
import androidx.lifecycle.lifecycleScope
import app.rx.DisposableHolder
import auth.LoginCallback
import config.AppConfig
import kotlinx.coroutines.launch
import uiutil.SimpleDialogHelper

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
                val result = ApiServiceHolder.webApiService.submitChecksum(
                    args.countryCode, args.cellPhone, code.toString(), token,
                    isAgreeTerms, isSubscribeEmail, isSubscribeSms, isNotify, rememberMe,
                ).toResult()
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
