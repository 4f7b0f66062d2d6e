package com.torlanix.data.model.cytero.v2

/** The coupon kinds a list's filter offers. */
class CouponFilterSetting(val couponTypes: List<CouponType>) {
    companion object {
        val empty = CouponFilterSetting(emptyList())
    }
}
