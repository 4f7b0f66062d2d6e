/*
 * Declares a third composable whose body is empty and renders nothing.
 */
package app.coupon.compose

import androidx.compose.runtime.Composable

internal val CouponMainScreenLambda3: @Composable () -> Unit = {}
