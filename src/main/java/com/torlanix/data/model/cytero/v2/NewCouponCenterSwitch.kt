package com.torlanix.data.model.cytero.v2

/**
 * Whether the shop uses the new coupon center.
 */
data class NewCouponCenterSwitch(
    val returnCode: String?,
    val data: Boolean?,
)
