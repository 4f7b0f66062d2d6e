/*
 * Sets a route info builder's bundle from the held CouponMainActivityV2Arg; any later assignment
 * to the bundle would replace it.
 */
package app.route

import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import routinginfo.RouteInfoBuilder

class CouponMainActivityV2BundleInitializer(private val arg: CouponMainActivityV2Arg) : (RouteInfoBuilder) -> Unit {
    override fun invoke(builder: RouteInfoBuilder) {
        builder.bundle = arg.toBundle()
    }
}
