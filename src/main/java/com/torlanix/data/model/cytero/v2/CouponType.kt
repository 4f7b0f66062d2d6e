package com.torlanix.data.model.cytero.v2

/** The coupon kinds the coupon pages filter by; All shows every kind. */
enum class CouponType {
    All, Store, Discount, Gift, Shipping, CyteRoCustom;

    companion object {
        /** The type a link's typedef names (any case); an unknown or empty name gives All. */
        @JvmStatic
        fun from(name: String): CouponType = values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: All
    }
}
