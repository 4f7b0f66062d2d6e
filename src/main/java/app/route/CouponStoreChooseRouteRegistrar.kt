/*
 * Registers CouponStoreChooseActivity under its fully qualified class name, so renaming or moving
 * that class changes the key; RouteGroupRegistrar adds this shared instance.
 */
package app.route

import com.torlanix.module.coupon.uiv2.take.CouponStoreChooseActivity
import routingdsl.NyRouteBuilder

class CouponStoreChooseRouteRegistrar private constructor() : (NyRouteBuilder) -> Unit {
    override fun invoke(builder: NyRouteBuilder) {
        builder.register(
            key = CouponStoreChooseActivity::class.java.name,
            simpleRouteDescriptor = CouponStoreChooseActivityRoute
        )
    }
    companion object {
        val instance = CouponStoreChooseRouteRegistrar()
    }
}
