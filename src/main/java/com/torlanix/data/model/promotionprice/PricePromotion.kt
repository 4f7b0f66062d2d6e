package com.torlanix.data.model.promotionprice

import com.torlanix.data.model.salepage.SalePageShort
import java.math.BigDecimal

/** A promotion's price for a product. */
class PricePromotion(val title: String, val price: BigDecimal) {
    companion object {
        @JvmStatic
        fun from(price: SalePageShort.PromotionPrice): PricePromotion = PricePromotion(price.Title ?: "", price.Price ?: BigDecimal.ZERO)
    }
}
