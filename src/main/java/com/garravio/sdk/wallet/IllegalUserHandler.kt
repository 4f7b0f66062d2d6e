/*
 * Singleton callback that shows the illegal-user payment result on the activity it receives.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.showResult

object IllegalUserHandler2 : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.showResult(PayResultType.IllegalUser)
    }
}
