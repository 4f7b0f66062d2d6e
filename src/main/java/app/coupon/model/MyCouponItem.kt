package app.coupon.model

import com.torlanix.data.model.cytero.v2.MemberCoupon

/** A row of the my-coupon page. */
class MyCouponItem(val item: CouponDisplayItem, val isResearch: Boolean)

/** What a my-coupon row shows of a member coupon. */
class CouponDisplayItem(
    val coupon: MemberCoupon,
    val name: String,
    val endDate: String,
)
