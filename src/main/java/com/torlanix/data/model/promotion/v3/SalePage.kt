package com.torlanix.data.model.promotion.v3

import java.math.BigDecimal

/** A sale page in a promotion's (v3) product list. */
class SalePage(
    val salePageId: Int = 0,
    val title: String? = null,
    val picUrl: String? = null,
    val price: BigDecimal? = null,
    val isSoldOut: Boolean = false,
    val isRestricted: Boolean = false,
)
