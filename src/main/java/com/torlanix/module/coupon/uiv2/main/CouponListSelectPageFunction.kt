/*
 * Turns a tab choice into a pager page change by launching selectPage on the given scope, so
 * callers outside a coroutine can switch pages without suspending.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.coupon.routing.CouponMainTab as CouponMainTabEnum

class CouponListSelectPageFunction(
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
) : (CouponMainTabEnum) -> Unit {
    override fun invoke(tab: CouponMainTabEnum) {
        scope.launch { pagerState.selectPage(tab) }
    }
}
