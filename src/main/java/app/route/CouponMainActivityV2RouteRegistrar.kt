/*
 * Registers CouponMainActivityV2 with a route builder under its fully qualified class name, paired
 * with the CouponMainActivityV2Route descriptor; RouteGroupRegistrar adds this shared instance.
 */
package app.route

import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import routingdsl.NyRouteBuilder

class CouponMainActivityV2RouteRegistrar private constructor() : (NyRouteBuilder) -> Unit {
    override fun invoke(builder: NyRouteBuilder) {
        builder.register(
            key = CouponMainActivityV2::class.java.name,
            simpleRouteDescriptor = CouponMainActivityV2Route
        )
    }
    companion object {
        val instance = CouponMainActivityV2RouteRegistrar()
    }
}
