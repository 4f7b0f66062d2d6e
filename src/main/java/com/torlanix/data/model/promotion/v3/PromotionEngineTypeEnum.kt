package com.torlanix.data.model.promotion.v3

/** A promotion engine type, as the backend names it; unknown names are [Unknown]. */
enum class PromotionEngineTypeEnum {
    TotalPriceFreeGift, FreeGiftReachPriceWithAmount, DiscountReachPrice, DiscountReachQty, Unknown;

    companion object {
        @JvmStatic
        fun from(value: String?): PromotionEngineTypeEnum = entries.firstOrNull { it.name == value } ?: Unknown
    }
}
