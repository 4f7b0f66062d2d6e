package checkout

import nextstep.NextStepAlertInfo
import java.math.BigDecimal

/** The quick checkout's order, as the popup shows it (QuickCheckoutRepo.fetchOrderInfo). */
data class OrderInfo(
    val fullName: String,
    val phone: String,
    val address: String,
    val payType: PayType,
    val totalGifts: List<Any>,
    val totalPrice: BigDecimal,
    val totalPayment: BigDecimal,
    val productPrice: BigDecimal,
    val shippingFee: BigDecimal,
    val normalPromotionDiscount: BigDecimal,
    val cyteRoDiscount: BigDecimal,
    val hasVirtualCodeInfo: Boolean,
    val promoCode: String,
    val isIncludeForceProduct: Boolean,
    val nextStepButtonState: NextStepButtonState,
    val nextStepAlertInfo: NextStepAlertInfo?,
)

/** Whether the next-step button is on, and why not. */
data class NextStepButtonState(val isEnable: Boolean, val message: String)

/** A row of the order's item list. */
sealed interface CheckoutItem

/** A product row: a product or its gift (the repository builds it by its row kind). */
class ProductItem(type: CouponProductView, productName: String, sellingQty: Int, payPrice: BigDecimal) : CheckoutItem {
    val type = if (type == CouponProductView.ProductGift) ProductType.ProductGift else ProductType.Normal
    val name = productName
    val count = sellingQty
    val price = payPrice
}

/** The product row under the name the repository builds it by. */
typealias ExpireDateUtils = ProductItem

/** A product row's type: a product, or a gift that comes with one. */
enum class ProductType { Normal, ProductGift }

/** The kinds of row the repository builds: products, their gifts, and total-price free-gift promotions. */
enum class CouponProductView { Normal, ProductGift, TotalFreeGift }

/** A total-price free-gift promotion row: met or not, its condition and its discount. */
class TotalPriceFreeGift(val type: CouponProductView, isMatchPromotion: Boolean, val conditionTitle: String, val discountTitle: String) : CheckoutItem {
    val isMatched = isMatchPromotion
}
