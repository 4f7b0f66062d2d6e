/*
 * Maps a tab choice to a pager page change, launched on the given scope so the caller does not
 * have to be in a coroutine or suspend.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.coupon.routing.CouponMainTab as CouponMainTabEnum

class MyCouponSelectPageFunction(
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
) : (CouponMainTabEnum) -> Unit {
    override fun invoke(tab: CouponMainTabEnum) {
        scope.launch { pagerState.selectPage(tab) }
    }
}
