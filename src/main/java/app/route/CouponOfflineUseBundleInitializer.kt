/*
 * Holds CouponOfflineUseActivityArgs and sets their bundle on the builder when invoked;
 * toRouteMeta attaches a new one per call.
 */
package app.route

import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import routinginfo.RouteInfoBuilder

class CouponOfflineUseBundleInitializer(private val args: CouponOfflineUseActivityArgs) : (RouteInfoBuilder) -> Unit {
    override fun invoke(builder: RouteInfoBuilder) {
        builder.bundle = args.toBundle()
    }

}
