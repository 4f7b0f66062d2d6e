/*
 * Holds route keys as compile-time string constants, each a fully qualified class name.
 */
package routes

object RoutingIds {
    const val routingLoginMainFragment = "com.torlanix.nineyirouter.routeargs.argsgen.LoginMain"
    const val routingCouponMainActivity = "com.torlanix.base.router.args.coupon.CouponMainActivity"
}
