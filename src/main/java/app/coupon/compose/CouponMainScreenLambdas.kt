/*
 * Groups the three screen composables under one object, so callers reach each one as lambda1,
 * lambda2 or lambda3.
 */
package app.coupon.compose

import androidx.compose.runtime.Composable

object CouponMainScreenLambdas {

    val lambda1: @Composable () -> Unit =
        CouponMainScreenLambda1

    val lambda2: @Composable () -> Unit =
        CouponMainScreenLambda2

    val lambda3: @Composable () -> Unit =
        CouponMainScreenLambda3
}
