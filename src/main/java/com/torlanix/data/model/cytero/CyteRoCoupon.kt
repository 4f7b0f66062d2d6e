package com.torlanix.data.model.cytero

/** One of the shop's e-coupons. */
class CyteRoCoupon(
    @JvmField var Id: Long = 0,
    @JvmField var Title: String? = null,
)
