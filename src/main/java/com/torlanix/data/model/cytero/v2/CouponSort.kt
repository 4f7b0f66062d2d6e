package com.torlanix.data.model.cytero.v2

/** The order of a member coupon list. */
enum class CouponSort {
    UsingFarToClose
}
