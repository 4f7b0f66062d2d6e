/*
 * Composes the collected coupons page: it builds an action handler from the activity's my-coupon
 * view model, a filter adapter over the shared filter view model and a page selector bound to the
 * shared pager and scope. It then passes that handler to the screen along with the main view
 * model's loading flag.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import content.CouponContentParams
import kotlinx.coroutines.CoroutineScope
import mycoupon.MyCouponActionHandler
import mycouponui.MyCouponScreen

class MyCouponContent(
    private val activity: CouponMainActivityV2,
    private val contentParams: CouponContentParams,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) {
    @Composable
    operator fun invoke() {
        val myCouponViewModel = activity.myCouponViewModel
        val couponFilterSubmitListener = MyCouponFilterLaunchAdapter(activity.filterViewModel)
        val selectPageFunction = MyCouponSelectPageFunction(
            pagerState = pagerState,
            scope = scope,
        )
        // Unlike the coupon list handler, this one receives no init state reset callback, and it
        // is rebuilt on every recomposition.
        val myCouponActionHandler = MyCouponActionHandler(
            activity = activity,
            viewModel = myCouponViewModel,
            filterSubmitListener = couponFilterSubmitListener,
            selectPageFunction = selectPageFunction,
        )
        MyCouponScreen(
            modifier = Modifier.fillMaxSize(),
            myCouponActionHandler = myCouponActionHandler,
            isLoading = activity.couponMainViewModel.isLoading.value,
            contentParams = contentParams,
        )
    }
}
