package com.torlanix.data.model.cytero.v2

/** A member coupon's state: taken (usable), used, or transferred away. */
enum class MyCouponStatus {
    Take, Used, Transferred
}
