/*
 * Receives tab selections from the tab host and launches the pager page change on the given scope,
 * so the callback does not suspend the caller.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.coupon.routing.CouponMainTab as CouponMainTabEnum
import tab.TabSelectListener

class TabSelectionListener(
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
) : TabSelectListener {
    override fun onTabSelected(it: CouponMainTabEnum) {
        scope.launch { pagerState.selectPage(it) }
    }
}
