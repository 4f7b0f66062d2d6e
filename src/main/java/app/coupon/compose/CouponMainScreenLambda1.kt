/*
 * Holds a composable with an empty body, so it draws nothing.
 */
package app.coupon.compose

import androidx.compose.runtime.Composable

internal val CouponMainScreenLambda1: @Composable () -> Unit = {}
