/*
 * Groups the four coupon route registrations so that one invocation adds all of them to a route
 * builder; the group itself is a single shared instance.
 */
package app.route

import routingdsl.RouteBuilder

class RouteGroupRegistrar private constructor() : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        // Adds the coupon registrars to the builder.
        builder.add(CouponOfflineUseRegistration)
        builder.add(CouponStoreChooseRouteRegistrar.instance)
        builder.add(CouponMainActivityV2RouteRegistrar.instance)
        builder.add(CouponMainActivityRouteRegistrar)
    }

    companion object {
        val instance = RouteGroupRegistrar()
    }
}
