package promotion

import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum

/** The quick checkout's promotion rows: a total-price free gift (condition and discount both of that type). */
object PromotionTypeMatcher {
    @JvmStatic
    fun matches(conditionType: String?, discountType: String?): Boolean =
        PromotionEngineTypeEnum.from(conditionType) == PromotionEngineTypeEnum.TotalPriceFreeGift &&
            PromotionEngineTypeEnum.from(discountType) == PromotionEngineTypeEnum.TotalPriceFreeGift
}
