package com.torlanix.data.model.promotionprice

import com.torlanix.graphql.api.fragment.PromotionPrice
import java.math.BigDecimal

/** A promotion's label and price on a product card. */
data class PricePromotion(val label: String, val price: BigDecimal) {
    companion object {
        /** A missing promotion or field becomes an empty label or a zero price. */
        fun from(promotion: PromotionPrice?): PricePromotion =
            PricePromotion(promotion?.label ?: "", promotion?.price?.toBigDecimal() ?: BigDecimal.ZERO)
    }
}
