/*
 * Wraps the main view model's init state reset as a no-argument callback.
 */
package com.torlanix.module.coupon.uiv2.main

import couponmain.CouponMainViewModel

class ResetInitStateReference(
    private val viewModel: CouponMainViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.resetInitState()
    }
}
