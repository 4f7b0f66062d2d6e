package couponmodel

/** A point exchange that went through: the member's new coupon and the server's message. */
class ExchangeResult(val memberCouponId: Long, val detail: String?)
