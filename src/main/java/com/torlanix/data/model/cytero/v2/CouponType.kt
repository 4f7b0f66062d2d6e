package com.torlanix.data.model.cytero.v2

/** The coupon kinds that coupon lists filter on. */
enum class CouponType {
    All, Store, Discount, Gift, Shipping, CyteRoCustom;

    companion object {
        /** The kind named by a type code (any case); All for any other. */
        fun from(typeDef: String): CouponType = entries.firstOrNull { it.name.equals(typeDef, ignoreCase = true) } ?: All
    }
}
