package com.torlanix.data.model.promotion.v3

import java.math.BigDecimal

/** A line of a promotion's (v3) basket as the promotion engine prices it: sale page, SKU, quantity and price. */
class PromotionEngineCalculateSalePage(
    val salePageId: Long,
    val saleProductSKUId: Long,
    val qty: Int,
    val price: BigDecimal,
    val saleProductTitle: String? = null,
    val skuDisplayTitle: String? = null,
    val salePageImageUrl: String? = null,
)
