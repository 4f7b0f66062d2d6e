/*
 * Composes the tab host with the activity's fragment manager and a selection listener, so a tab
 * tap moves the shared pager to that tab's page on the given scope.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import tab.TabHost

class TabHostContent(
    private val activity: CouponMainActivityV2,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) {
    @Composable
    operator fun invoke() {
        TabHost(
            fragmentManager = activity.supportFragmentManager,
            tabSelectListener = TabSelectionListener(
                pagerState = pagerState,
                scope = scope
            )
        )
    }
}
