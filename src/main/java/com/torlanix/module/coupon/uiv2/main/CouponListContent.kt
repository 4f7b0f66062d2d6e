/*
 * Composes the coupon list page: each time it runs, it builds an action handler from the
 * activity's list view model, a filter adapter, a page selector bound to the shared pager and
 * scope, and an init state reset callback. It then hands that handler to the list screen along
 * with the main view model's loading flag.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import content.CouponContentParams
import couponlist.CouponListActionHandler
import couponlistui.CouponListScreen
import kotlinx.coroutines.CoroutineScope

class CouponListContent(
    private val activity: CouponMainActivityV2,
    private val contentParams: CouponContentParams,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) {
    @Composable
    operator fun invoke() {
        val couponListViewModel = activity.couponListViewModel
        val couponFilterSubmitListener = CouponFilterLaunchAdapter(activity.filterViewModel)
        val selectPageFunction = CouponListSelectPageFunction(pagerState, scope)
        // Nothing here is remembered, so the adapter, page selector and handler are created anew
        // on every recomposition.
        val couponListActionHandler = CouponListActionHandler(
            activity = activity,
            viewModel = couponListViewModel,
            filterSubmitListener = couponFilterSubmitListener,
            selectPageFunction = selectPageFunction,
            resetInitStateFunction = ResetInitStateReference(activity.couponMainViewModel),
        )
        CouponListScreen(
            modifier = Modifier.fillMaxSize(),
            couponListActionHandler = couponListActionHandler,
            isLoading = activity.couponMainViewModel.isLoading.value,
            contentParams = contentParams,
        )
    }
}
