/*
 * Puts a CouponStoreChooseActivityArg into a route info builder as its bundle, replacing any
 * earlier value, each time it is invoked.
 */
package app.route

import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg
import routinginfo.RouteInfoBuilder

class CouponStoreChooseBundleInitializer(private val arg: CouponStoreChooseActivityArg) : (RouteInfoBuilder) -> Unit {
    override fun invoke(builder: RouteInfoBuilder) {
        builder.bundle = arg.toBundle()
    }
}
