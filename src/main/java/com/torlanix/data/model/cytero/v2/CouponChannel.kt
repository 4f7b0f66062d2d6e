package com.torlanix.data.model.cytero.v2

/** Where a coupon is used (a list filter). */
enum class CouponChannel {
    All
}
