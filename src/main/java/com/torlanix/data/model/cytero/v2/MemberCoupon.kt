package com.torlanix.data.model.cytero.v2

import com.torlanix.data.model.DateTimeValue

/** A coupon the member holds. */
class MemberCoupon(
    val offlineUseOuterUrl: String?,
    val offlineUseOuterCode: String?,
    val couponId: Long = 0,
    val memberCouponId: Long = 0,
    val name: String? = null,
    val couponType: CouponType? = null,
    val actType: CouponActType? = null,
    val status: MyCouponStatus? = null,
    val usingEndDateTime: DateTimeValue? = null,
    val exchangeLocationId: Int? = null,
    val isExchangeLocation: Boolean? = null,
    val isOffline: Boolean = false,
    val isOnline: Boolean = false,
)

/** The web API's reply to a member coupon list call. */
class MemberCouponListResponse(val data: Data?) {
    class Data(val list: List<MemberCoupon>?)
}
