/*
 * Builds route metadata for the coupon offline use route by asking the shared RouteFactory for a
 * meta by fixed key.
 */
package app.route

import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.nineyirouter.RouteFactory
import com.torlanix.nineyirouter.RouteMeta
import routingcontext.RouteContextObject

fun RouteContextObject.toRouteMeta(args: CouponOfflineUseActivityArgs): RouteMeta {
    val meta = RouteFactory.instance.create("com.torlanix.module.coupon.router.CouponOfflineUse")
    // The args become a bundle only when this initializer is invoked.
    meta.withInfo(CouponOfflineUseBundleInitializer(args))
    return meta
}
