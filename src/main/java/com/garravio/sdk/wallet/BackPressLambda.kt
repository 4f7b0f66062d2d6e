/*
 * Stateless function object that sends a back press through the activity's back-press dispatcher.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

object BackPressLambda : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
