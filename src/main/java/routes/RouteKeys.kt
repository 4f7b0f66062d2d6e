package routes

/** Route keys of the legacy coupon pages. */
object RouteKeys {
    const val routingCouponMainActivity = "com.torlanix.module.coupon.ui.CouponMainActivity"
}
