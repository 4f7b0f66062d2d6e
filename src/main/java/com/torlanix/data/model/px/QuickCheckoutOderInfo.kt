/*
 * Models the quick-checkout order info reply as a tree of nullable value classes. The reply holds
 * a return code and Data, Data holds the receiver and the cart, and the cart holds the pay type,
 * item groups, sold-out items, promotions, money totals, coupon and promo-code discounts, and the
 * next-step button and alert. Only ReturnCode and Data carry explicit JSON names through Gson's
 * SerializedName. Every nested field is nullable with a null default, so each level must be
 * checked before it is read.
 */
package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/** The backend's quick-checkout order info: the receiver and the cart's lines, totals, discounts and next step. */
class QuickCheckoutOderInfo(@SerializedName("ReturnCode") val returnCode: String? = null, @SerializedName("Data") val data: Data) {
    /**
     * Both parts are optional, so a reply can carry a cart without a receiver or the other way
     * round.
     */
    class Data(val shoppingCartData: ShoppingCartData? = null, val receiver: Receiver? = null)

    class Receiver(val fullName: String? = null, val cellPhone: String? = null, val city: String? = null, val district: String? = null, val addressDetail: String? = null)

    /**
     * Lists here default to null, not to an empty list, so an absent list and an empty one are
     * different states for callers. Every amount is a BigDecimal, which keeps exact decimal
     * values.
     */
    class ShoppingCartData(
        val payType: PayType? = null,
        val retailStoreShippingInfo: RetailStoreShippingInfo? = null,
        val salePageGroupList: List<SalePageGroup>? = null,
        val soldOutSalePage: List<SoldOutSalePage>? = null,
        val promotionList: List<Promotion>? = null,
        val totalPrice: BigDecimal? = null,
        val totalPayment: BigDecimal? = null,
        val shippingFee: BigDecimal? = null,
        val normalPromotionDiscount: BigDecimal? = null,
        val cyteRoDiscount: BigDecimal? = null,
        val freeShippingCyteRoList: List<FreeShippingCyteRo>? = null,
        val selectedFreeShippingCyteRoSlaveId: String? = null,
        val nextStepButtonInfo: NextStepButtonInfo? = null,
        val promoCodeInfo: PromoCodeInfo? = null,
        val nextStepAlert: NextStepAlert? = null,
    )

    class PayType(val displayName: String? = null, val type: String? = null)
    class RetailStoreShippingInfo(val forcedPurchasedList: List<String>? = null)
    class SalePageGroup(val telreMex: List<SaleProduct>? = null)
    /**
     * totalPrice is stored as given and is not computed from qty here. salePageGiftList holds the
     * gifts that come with this line.
     */
    class SaleProduct(val title: String? = null, val qty: Int? = null, val totalPrice: BigDecimal? = null, val saleProductSkuOuterId: String? = null, val salePageGiftList: List<Gift>? = null)
    class Gift(val title: String? = null, val sellingQty: Int? = null)
    class SoldOutSalePage(val title: String? = null, val totalPrice: BigDecimal? = null)
    class Promotion(
        val promotionConditionTypeDef: String? = null,
        val promotionConditionDiscountTypeDef: String? = null,
        val isPromotionMatchCondition: Boolean? = null,
        val isPromotionFreeGiftSoldOut: Boolean? = null,
        val conditionTitle: String? = null,
        val discountTitle: String? = null,
    )
    /**
     * discountPrice is each coupon's own amount, kept apart from the cart's cyteRoDiscount total.
     */
    class FreeShippingCyteRo(val slaveId: String? = null, val discountPrice: BigDecimal? = null)
    class NextStepButtonInfo(val isEnable: Boolean? = null, val disableMessage: String? = null)
    /**
     * isMatched is a nullable Boolean, so a null here is neither a match nor a miss until the
     * caller decides.
     */
    class PromoCodeInfo(val discountPrice: BigDecimal? = null, val isMatched: Boolean? = null, val promoCode: String? = null)
    /**
     * isShowPopup is nullable too. Each of the two buttons carries its own name, type and path.
     */
    class NextStepAlert(val message: String? = null, val leftButton: Button? = null, val rightButton: Button? = null, val isShowPopup: Boolean? = null)
    class Button(val name: String? = null, val type: String? = null, val path: String? = null)
}
