/*
 * Defines another empty composable that emits no UI when invoked.
 */
package app.coupon.compose

import androidx.compose.runtime.Composable

internal val CouponMainScreenLambda2: @Composable () -> Unit = {}
