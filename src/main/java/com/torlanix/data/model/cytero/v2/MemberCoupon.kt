package com.torlanix.data.model.cytero.v2

/** A coupon the member holds. */
class MemberCoupon(
    val offlineUseOuterUrl: String?,
    val offlineUseOuterCode: String?,
)

/** The web API's reply to a member coupon list call. */
class MemberCouponListResponse(val data: Data?) {
    class Data(val list: List<MemberCoupon>?)
}
