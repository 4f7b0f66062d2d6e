/*
 * Navigates from the activity to the navigation page route, setting the coupon side bar source
 * before navigate is called.
 */
package com.torlanix.module.coupon.uiv2.main

import couponmain.SideBarSource
import app.route.RouteFactory

class NavToSideBarReference(
    private val activity: CouponMainActivityV2,
) : () -> Unit {
    override fun invoke() {
        RouteFactory.navigationPageRoute().apply {
            withSource(SideBarSource.Coupon)
            navigate(activity, null)
        }
    }
}
