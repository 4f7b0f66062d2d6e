package model

import com.torlanix.data.model.DateTimeValue
import com.torlanix.module.coupon.service.CouponManager
import java.math.BigDecimal

/** A coupon of the coupon list, as its builder holds it (plain: no first-commit file reads one). */
class Coupon(val builder: CouponBuilder) {
    /** The list item's fields and the member's state of the coupon, set one by one. */
    class CouponBuilder {
        var id = 0L
        var name: String? = null
        var type: String? = null
        var discountPrice: BigDecimal? = null
        var startDateTime: DateTimeValue? = null
        var endDateTime: DateTimeValue? = null
        var usingStartDateTime: DateTimeValue? = null
        var usingEndDateTime: DateTimeValue? = null
        var isOnline = false
        var isOffline = false
        var hasUsingMinPrice = false
        var usingMinPrice: BigDecimal? = null
        var couponTypeDef: String? = null
        var totalCount = 0
        var discountTypeDef: String? = null
        var discountPercent: BigDecimal? = null
        var ticketDisplayText: String? = null
        var useDurationType: String? = null
        var imgUrl: String? = null
        var hasMemberTierLevel = false
        var pieceThreshold: Int? = null
        var isApplicableForSomeProducts = false
        var slaveId = 0L
        var hasNormalCoupon = false
        var exchangeLocationId: Int? = null
        var isExchangeLocation = false
        var exchangeChannelType: CouponManager.TakeType? = null
        var status: String? = null
    }
}
