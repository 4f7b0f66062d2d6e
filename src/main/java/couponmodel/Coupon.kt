package couponmodel

import com.torlanix.data.model.DateTimeValue
import com.torlanix.data.model.newo2o.LocationListDataList
import java.util.Date

/** A coupon as the coupon pages show it: the shop's coupon and the member's state of it. */
class Coupon(
    val couponId: Long,
    val name: String?,
    val couponType: String,
    val pointCouponId: Long,
    var memberCouponId: Long,
    var onlineUse: Boolean,
    var offlineUse: Boolean,
    val endDateTime: DateTimeValue,
    val exchangeLocationId: Int?,
    val from: String?,
    val exchangeTitle: String,
    val exchangeContent: String,
    val isCollected: Boolean,
    val offlineUseOuterUrl: String?,
    val offlineUseOuterCode: String?,
    private val loadedAt: Date,
    /** The points an exchange for this coupon costs (a point coupon). */
    val exchangePoint: Int = 0,
    /** Whether taking the coupon needs a store to be picked first. */
    val needsStoreChoice: Boolean = false,
    /** The code the member shows when using a collected coupon, if it has one. */
    val verificationCode: String? = null,
    /** The threshold rule (CouponRuleTextFormatter): a minimum spend, or else a minimum count of pieces. */
    val isPriceThreshold: Boolean = false,
    val isAssigned: Boolean = false,
    val pieceThreshold: Int? = null,
    val priceThreshold: java.math.BigDecimal? = null,
    private val maxDiscountLimit: java.math.BigDecimal? = null,
    /** A shipping coupon's kind of discount (a [com.torlanix.data.model.cytero.ShippingCouponDiscountType] name). */
    val shippingDiscountType: String? = null,
    val shippingMethodText: String = "",
) {
    /** A shipping coupon's most discount. */
    fun getCyteRoMaxDiscountLimit(): java.math.BigDecimal? = maxDiscountLimit

    var exchangeLocation: LocationListDataList? = null
    var message: String? = null

    fun hasCode(): Boolean = !verificationCode.isNullOrEmpty()

    fun isGift(): Boolean = couponType.equals("gift", ignoreCase = true)

    fun isCustomCyteRo(): Boolean = couponType.equals("custom", ignoreCase = true)

    /** Whether the coupon had ended when it was loaded. */
    fun isFinished(): Boolean = loadedAt.time > endDateTime.timeLong
}
