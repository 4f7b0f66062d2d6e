/*
 * Clears the fragment view model's pending result to null whenever invoked, ignoring the activity
 * it receives.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

internal class ActivityResetAction(private val fragment: CreditCardManageFragment) :
        (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        fragment.getViewModel().pendingResult.value = null
    }
}
