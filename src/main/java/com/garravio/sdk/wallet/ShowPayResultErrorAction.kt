/*
 * Stateless function object that shows the PayResultError result through DialogHelper on the given
 * activity.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.DialogHelper

object ShowPayResultErrorAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        DialogHelper.showPayResult(activity, PayResultType.PayResultError)
    }
}
