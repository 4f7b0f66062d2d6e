package coupontype

/** Coupon kinds by their type code (DiscountTypeDef). */
enum class CouponCodeType(val typeDef: String) {
    CODE("code")
}
