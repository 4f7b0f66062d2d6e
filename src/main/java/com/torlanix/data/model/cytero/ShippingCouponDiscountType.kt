package com.torlanix.data.model.cytero

/** A shipping coupon's discount: the whole fee, or a share of it (up to the coupon's most discount). */
enum class ShippingCouponDiscountType {
    FreeShipping, FreeShippingByPercent;

    companion object {
        @JvmStatic
        fun from(value: String?): ShippingCouponDiscountType? = entries.firstOrNull { it.name == value }
    }
}
