/*
 * Loads quick-checkout order data for the configured shop and member on the IO dispatcher and
 * flattens it into one OrderInfo for display. The response is serialized to a JSON string once,
 * and that string feeds both rawData and the typed QuickCheckoutOderInfo parse. Nullable server
 * fields become empty strings, zero, false or empty lists, so a sparse response still yields a
 * complete OrderInfo. rawData is overwritten on every fetchOrderInfo call. A separate call reads
 * one upgrade flag for the member, defaulting to false.
 */
package checkout

import api.continuation.PxPayPlusUpgradeStatusCoroutine
import api.continuation.QuickCheckoutOrderInfoCoroutine
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.px.PXPayPlusUpgradeStatus
import com.torlanix.data.model.px.QuickCheckoutOderInfo
import config.AppConfig
import json.JsonHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nextstep.ButtonType
import nextstep.NextStepAlertInfo
import org.json.JSONObject
import promotion.PromotionTypeMatcher
import java.math.BigDecimal

class QuickCheckoutRepo {

    // Raw "Data" JSON of the last fetched order info
    var rawData: String = ""

    /**
     * Null arguments are sent as empty strings. Shop id, member id and point come from AppConfig
     * on each call rather than from the caller.
     */
    suspend fun fetchOrderInfo(token: String?, freeShippingCyteRoSlaveId: String?, selectedPayType: String?): OrderInfo {
        val response = withContext(Dispatchers.IO) {
            QuickCheckoutOrderInfoCoroutine(
                shopId = AppConfig.shopId(),
                nyAuth = AppConfig.memberId().toString(),
                couponId = freeShippingCyteRoSlaveId ?: "",
                orderKey = token ?: "",
                paymentRefundToCard = selectedPayType ?: "",
                point = AppConfig.quantity()
            )
        }
        // Gson round-trip gives a single JSON string. org.json's get throws a JSONException if the
        // top level has no "Data" key, so the typed parse below is then never reached.
        val jsonString = JsonHelper.gson.toJson(response)
        rawData = JSONObject(jsonString).get("Data").toString()
        val result = JsonHelper.gson.fromJson(jsonString, QuickCheckoutOderInfo::class.java)
        // When shoppingCartData is null, every value derived from data below falls back to its
        // default.
        val data = result.data.shoppingCartData
        val receiver = result.data.receiver

        val fullName = receiver?.fullName ?: ""
        val phone = receiver?.cellPhone ?: ""

        // Parts are joined with no separator, so city "A", district "B" and detail "C" give "ABC".
        // A null receiver gives "".
        val address =  receiver?.run {
            "${this.city ?: ""}${this.district ?: ""}${this.addressDetail ?: ""}"
        } ?: ""
        val payType = PayType(result.data.shoppingCartData?.payType?.displayName ?: "", result.data.shoppingCartData?.payType?.type ?: "")
        // Forced-purchase items are inserted at index 0, so they come first in reverse encounter
        // order: forced F1 then F2 gives [F2, F1, ...]. Their gifts are still appended at the end.
        val totalGifts = ArrayList<Any>()
        var forcedPurchasedSkuOuterIds =
            data?.retailStoreShippingInfo?.forcedPurchasedList ?: emptyList()
        data?.salePageGroupList?.forEach { groupItem ->
            groupItem.telreMex?.forEach { productItem ->
                val item = ExpireDateUtils(
                    type = CouponProductView.Normal,
                    productName = productItem.title ?: "",
                    sellingQty = productItem.qty ?: 0,
                    payPrice = productItem.totalPrice ?: BigDecimal.ZERO
                )
                if (forcedPurchasedSkuOuterIds.contains(productItem.saleProductSkuOuterId)) {
                    totalGifts.add(0, item)
                } else {
                    totalGifts.add(item)
                }
                productItem.salePageGiftList?.forEach { giftItem ->
                    val giftProduct = ExpireDateUtils(
                        type = CouponProductView.ProductGift,
                        productName = giftItem.title ?: "",
                        sellingQty = giftItem.sellingQty ?: 0,
                        payPrice = BigDecimal.ZERO
                    )
                    totalGifts.add(giftProduct)
                }
            }
        }

        // Sold-out pages are listed after all group items with quantity 0.
        data?.soldOutSalePage?.forEach { salePageItem ->
            totalGifts.add(
                ExpireDateUtils(
                    type = CouponProductView.Normal,
                    productName = salePageItem.title ?: "",
                    sellingQty = 0,
                    payPrice = salePageItem.totalPrice ?: BigDecimal.ZERO
                )
            )
        }

        // A promotion passes the type check if PromotionTypeMatcher accepts it, or if both of its
        // type defs map to FreeGiftReachPriceWithAmount. It is then kept only if it is matched, or
        // unmatched with a sold-out free gift. A null match flag drops it.
        val newList =
            data?.promotionList?.filter { item ->
                if (!PromotionTypeMatcher.matches(item.promotionConditionTypeDef, item.promotionConditionDiscountTypeDef)) {
                    val isFreeGiftReachPriceWithAmount =
                        PromotionEngineTypeEnum.from(item.promotionConditionTypeDef) == PromotionEngineTypeEnum.FreeGiftReachPriceWithAmount
                    if (!(isFreeGiftReachPriceWithAmount && PromotionEngineTypeEnum.from(item.promotionConditionDiscountTypeDef) == PromotionEngineTypeEnum.FreeGiftReachPriceWithAmount)) {
                        return@filter false
                    }
                }

                item.isPromotionMatchCondition == true ||
                        (item.isPromotionMatchCondition == false && item.isPromotionFreeGiftSoldOut == true)
            }

        // A null promotionList yields an empty list rather than null.
        val matchList = newList?.map { item ->
            TotalPriceFreeGift(
                type = CouponProductView.TotalFreeGift,
                isMatchPromotion = item.isPromotionMatchCondition ?: false,
                conditionTitle = item.conditionTitle ?: "",
                discountTitle = item.discountTitle ?: ""
            )
        } ?: emptyList()

        // Promotion rows come last. The final order is forced items, other items with their gifts,
        // sold-out pages, then promotions.
        totalGifts.addAll(matchList)

        val totalPrice = data?.totalPrice ?: BigDecimal.ZERO
        val totalPayment = data?.totalPayment ?: BigDecimal.ZERO
        // productPrice holds the cart's raw shipping fee, while the value named shippingFee below
        // holds the capped coupon discount.
        val productPrice = data?.shippingFee ?: BigDecimal.ZERO

        val normalPromotionDiscount = data?.normalPromotionDiscount ?: BigDecimal.ZERO
        val cyteRoDiscount = data?.cyteRoDiscount ?: BigDecimal.ZERO

        // Discount of the selected free-shipping coupon, capped at the shipping fee
        val shippingFee = data?.run {
            val fee = shippingFee ?: BigDecimal.ZERO
            // Looks up the server's selected coupon, not the freeShippingCyteRoSlaveId argument.
            // With no match the discount is zero.
            val discount = freeShippingCyteRoList?.find { it.slaveId == selectedFreeShippingCyteRoSlaveId }?.discountPrice ?: BigDecimal.ZERO
            // Compares by magnitude: with a fee of 60, a discount of -30 stays -30, while -80
            // becomes -60.
            if (discount.abs() > fee) fee.negate() else discount
        } ?: BigDecimal.ZERO
        forcedPurchasedSkuOuterIds =
            data?.retailStoreShippingInfo?.forcedPurchasedList ?: emptyList()
        // True if any item in any group has a forced-purchase SKU id. Null groups or item lists
        // count as false.
        val isIncludeForceProduct = data?.salePageGroupList?.any { groupItem ->
            groupItem.telreMex?.any { saleProductItem ->
                forcedPurchasedSkuOuterIds.contains(saleProductItem.saleProductSkuOuterId)
            } ?: false
        } ?: false
        // With no button info from the server, the next step stays enabled with an empty message.
        val buttonIsEnable = data?.nextStepButtonInfo?.isEnable ?: true
        val buttonMessage = data?.nextStepButtonInfo?.disableMessage ?: ""
        val nextStepButtonState = NextStepButtonState(buttonIsEnable, buttonMessage)

        val discountPrice =data?.promoCodeInfo?.discountPrice
        val isMatched =data?.promoCodeInfo?.isMatched?:false
        // compareTo ignores scale, so 0.00 counts as zero. Matched with discount 0 gives false,
        // matched with null discount gives true, and unmatched always gives false.
        val hasPromoCode = isMatched && (discountPrice == null || discountPrice.compareTo(BigDecimal.ZERO) != 0)
        val promoCode = data?.promoCodeInfo?.promoCode ?: ""

        // Null when the server sends no alert. Each button's type goes through ButtonType.from
        // even when the raw type is null.
        val nextStepAlert = data?.nextStepAlert?.let { nextStepAlert ->
            val leftButton = NextStepAlertInfo.ButtonInfo(
                name = nextStepAlert.leftButton?.name ?: "",
                type = ButtonType.from(nextStepAlert.leftButton?.type),
                path = nextStepAlert.leftButton?.path ?: ""
            )
            val rightButton = NextStepAlertInfo.ButtonInfo(
                name = nextStepAlert.rightButton?.name ?: "",
                type = ButtonType.from(nextStepAlert.rightButton?.type),
                path = nextStepAlert.rightButton?.path ?: ""
            )
            NextStepAlertInfo(
                message = nextStepAlert.message ?: "",
                leftButtonInfo = leftButton,
                rightButtonInfo = rightButton,
                shouldShowAtPayment = nextStepAlert.isShowPopup ?: false
            )
        }

        // hasPromoCode is passed as hasVirtualCodeInfo.
        return OrderInfo(
            fullName = fullName,
            phone = phone,
            address = address,
            payType = payType,
            totalGifts = totalGifts,
            totalPrice = totalPrice,
            totalPayment = totalPayment,
            productPrice = productPrice,
            shippingFee = shippingFee,
            normalPromotionDiscount = normalPromotionDiscount,
            cyteRoDiscount = cyteRoDiscount,
            hasVirtualCodeInfo = hasPromoCode,
            promoCode = promoCode,
            isIncludeForceProduct = isIncludeForceProduct,
            nextStepButtonState = nextStepButtonState,
            nextStepAlertInfo = nextStepAlert
        )
    }

    /**
     * Runs on the IO dispatcher. Returns false when the response data or the flag is null.
     */
    suspend fun fetchPxPayPlusUpgradeStatus(): Boolean {
        val response: PXPayPlusUpgradeStatus = withContext(Dispatchers.IO) {
            PxPayPlusUpgradeStatusCoroutine(AppConfig.memberId())
        }

        return response.data?.isUpgradeToPXPayPlus ?: false
    }
}
