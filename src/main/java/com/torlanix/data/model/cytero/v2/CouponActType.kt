package com.torlanix.data.model.cytero.v2

/** How a member got a coupon: collected, exchanged for points, or an unknown way. */
enum class CouponActType {
    Collect, PointExchange, Unknown
}
