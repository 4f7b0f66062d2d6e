/*
 * Defines a composable with an empty body that draws nothing.
 */
package app.coupon.compose

import androidx.compose.runtime.Composable

internal val CouponMainTabLambda1: @Composable () -> Unit = {
}
