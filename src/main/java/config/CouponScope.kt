package config

/** Which coupons a member coupon-status call covers. */
enum class CouponScope(val value: String) {
    All("All"),
    /** The shop's own coupons. */
    CYTERO("CyteRo")
}
