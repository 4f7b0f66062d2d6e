package app.matcher

/**
 * Kinds of promotion by condition type (PromotionConditionType names) and discount type: a free gift
 * is any promotion whose discount is a gift; the others by their condition.
 */
object PromotionTypeMatcher {
    private const val FREE_GIFT = "FreeGift"

    @JvmStatic
    fun isReachQty(conditionType: String?, discountType: String?) = conditionType == "ReachQty" && discountType != FREE_GIFT

    @JvmStatic
    fun isTotalQty(conditionType: String?, discountType: String?) =
        (conditionType == "TotalQty" || conditionType == "TotalQtyV2") && discountType != FREE_GIFT

    @JvmStatic
    fun isTotalPrice(conditionType: String?, discountType: String?) =
        (conditionType == "TotalPrice" || conditionType == "TotalPriceV2") && discountType != FREE_GIFT

    @JvmStatic
    fun isFreeGift(conditionType: String?, discountType: String?) = discountType == FREE_GIFT
}
