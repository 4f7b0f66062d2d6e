/*
 * Navigates from the activity to the login route, setting the coupon login source before navigate
 * is called.
 */
package com.torlanix.module.coupon.uiv2.main

import couponmain.LoginSource
import login.RouteContextObject

class NavToLoginReference(
    private val activity: CouponMainActivityV2,
) : () -> Unit {
    override fun invoke() {
        RouteContextObject.loginRoute().apply {
            withSource(LoginSource.Coupon)
            navigate(activity, null)
        }
    }
}
