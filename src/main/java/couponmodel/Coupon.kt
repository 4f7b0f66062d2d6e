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
) : java.io.Serializable {
    /** A shipping coupon's most discount. */
    fun getCyteRoMaxDiscountLimit(): java.math.BigDecimal? = maxDiscountLimit

    var exchangeLocation: LocationListDataList? = null

    /** [memberCouponId] under the name the store page's exchange sets. */
    var slaveId: Long
        get() = memberCouponId
        set(value) { memberCouponId = value }

    /** Whether the member has exchanged points for this coupon here, and may still do so. */
    var isExchanged: Boolean = false
    var isExchangeable: Boolean = pointCouponId > 0

    /** The member's own use period, when the coupon's starts at collecting. */
    @JvmField
    var usingStartDateTime: DateTimeValue? = null

    @JvmField
    var usingEndDateTime: DateTimeValue? = null
    var message: String? = null

    fun hasCode(): Boolean = !verificationCode.isNullOrEmpty()

    fun isGift(): Boolean = couponType.equals("gift", ignoreCase = true)

    fun isCustomCyteRo(): Boolean = couponType.equals("custom", ignoreCase = true)

    /** Whether the coupon had ended when it was loaded. */
    fun isFinished(): Boolean = loadedAt.time > endDateTime.timeLong

    /** A coupon before its detail has loaded: nothing but the builder's status. */
    constructor(builder: Builder) : this(0L, null, "", 0L, 0L, false, false, DateTimeValue(0L), null, null, "", "", false, null, null, Date(0L)) {
        status = builder.status
    }

    class Builder {
        var status: Status = Status.PRE_LOAD
    }

    /** Where the member stands with the coupon. */
    enum class Status { PRE_LOAD, AVAILABLE, COLLECTED, BEFORE_USE_TIME, AFTER_COLLECT_TIME }

    var status: Status = when {
        isCollected -> Status.COLLECTED
        isFinished() -> Status.AFTER_COLLECT_TIME
        else -> Status.AVAILABLE
    }

    /** The coupon's kind (its type code) under the names the product list reads. */
    val type: String get() = couponType
    val typeDef: String get() = couponType

    fun isExpired(): Boolean = isFinished()

    /** The gift coupon's gift as the detail's message tells it. */
    fun getGiftInfo(): String? = message

    /** A coupon handed to a new install; such a coupon is drawn automatically once. */
    var firstDownload: Boolean = false

    fun isFirstDownload(): Boolean = firstDownload

    /** Whether the product list collects the coupon by itself, and whether it has. */
    var isAutoCollect: Boolean = false
    var isAutoCollectDone: Boolean = false

    /** The names the legacy my-coupon page reads: the name, the kind's type code, the member coupon id as serial. */
    val couponName: String? get() = name
    val typeCode: String get() = couponType
    val serialId: Long get() = memberCouponId

    /** A coupon the member holds of a kind other than gift. */
    fun isMyCoupon(): Boolean = isCollected && !isGift()

    fun isGiftCoupon(): Boolean = isGift()

    /** A gift coupon's gift code; this build's coupons carry none, the code is the verification code. */
    var giftCode: String? = null
    val code: String? get() = verificationCode

    /** A gift put in the order by itself (the detail page shows every gift coupon so, FullDetailBinder). */
    fun isDirectGift(): Boolean = isGift()
}
