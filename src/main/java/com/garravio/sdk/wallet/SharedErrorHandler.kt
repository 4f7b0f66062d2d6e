/*
 * Callback that shows the payment result screen matching a shared session error code on the
 * activity it receives.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.showResult

class SharedErrorHandler(private val errorCode: SharedErrorCode) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        // The when has no else branch, so every SharedErrorCode value must map to one
        // PayResultType here.
        activity.showResult(when (errorCode) {
            SharedErrorCode.TokenAbandoned -> PayResultType.TokenAbandoned
            SharedErrorCode.TokenUnauthorized -> PayResultType.TokenUnauthorized
            SharedErrorCode.DuplicatedLoginDetected -> PayResultType.DuplicatedLogin
        })
    }
}
