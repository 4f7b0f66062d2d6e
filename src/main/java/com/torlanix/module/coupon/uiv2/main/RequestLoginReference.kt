/*
 * Shows a login prompt for a tab that needs an account, with the OK button routing to the
 * activity's login navigation.
 */
package com.torlanix.module.coupon.uiv2.main

import android.app.AlertDialog
import couponres.R
import app.listeners.StringResources
import app.coupon.routing.CouponMainTab as CouponMainTabEnum

class RequestLoginReference(
    private val activity: CouponMainActivityV2,
) : (CouponMainTabEnum) -> Unit {
    // Shows a non-cancelable prompt asking the user to log in for the given tab
    override fun invoke(tab: CouponMainTabEnum) {
        // Only the collected coupon list and coupon history tabs have their own message; any other
        // tab falls to the else branch.
        val message = when (tab) {
            CouponMainTabEnum.CollectedCouponList -> activity.getString(R.string.my_coupon_login_dialog_v2)
            CouponMainTabEnum.CouponHistory -> activity.getString(R.string.coupon_history_login_dialog_v2)
            else -> ""
        }
        AlertDialog.Builder(activity).apply {
            setTitle(message)
            setPositiveButton(StringResources.ok) { _, _ ->
                activity.navToLogin()
            }
            // Because the dialog is not cancelable, back presses and outside taps leave it open,
            // so OK is the only way to close it.
            setCancelable(false)
        }.create().show()
    }
}
