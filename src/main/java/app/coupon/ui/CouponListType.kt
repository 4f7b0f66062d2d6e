package app.coupon.ui

/** A legacy coupon list's kind, where it has a list of its own (plain: no first-commit file sets one). */
enum class CouponListType { GIFT_COUPON, SHIPPING_COUPON }
