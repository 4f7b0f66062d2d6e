package stopby

/** The coupon pages, by the page name their links carry. */
enum class StopByPage(val stopByScheme: String) {
    CouponList("list"), CollectedCouponList("myecoupon"), CouponHistory("ecouponhistory")
}
