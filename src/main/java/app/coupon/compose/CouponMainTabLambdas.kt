/*
 * Exposes the empty tab composable and the pager page composable through one object, keeping their
 * function types.
 */
package app.coupon.compose

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

object CouponMainTabLambdas {
    val lambda1: @Composable () -> Unit = CouponMainTabLambda1
    val lambda2: @Composable PagerScope.(page: Int) -> Unit = CouponMainTabLambda2

}
