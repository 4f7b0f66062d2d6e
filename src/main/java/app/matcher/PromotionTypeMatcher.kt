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

    // The product page's kinds (promotiontype.PromotionTypeMatcher), by the same names.
    @JvmStatic
    fun isReachQtyPromotion(conditionType: String?, discountType: String?) = isReachQty(conditionType, discountType)

    @JvmStatic
    fun isReachPricePromotion(conditionType: String?, discountType: String?) = isTotalPrice(conditionType, discountType)

    @JvmStatic
    fun isBuyMorePromotion(conditionType: String?, discountType: String?) = isTotalQty(conditionType, discountType)

    @JvmStatic
    fun isFreeGiftPromotion(conditionType: String?, discountType: String?) = isFreeGift(conditionType, discountType)

    /** A member-tier discount (the CRM tier's total price condition). */
    @JvmStatic
    fun isDiscountPromotion(conditionType: String?, discountType: String?) =
        conditionType == "CrmMemberTierTotalPrice" && discountType != FREE_GIFT

    /** The member tier's card name, or the generic loyalty label when it has none. */
    @JvmStatic
    fun getMemberTierName(context: android.content.Context, cardName: String?): String =
        if (cardName.isNullOrEmpty()) context.getString(com.torlanix.R.string.loyalty) else cardName
}
