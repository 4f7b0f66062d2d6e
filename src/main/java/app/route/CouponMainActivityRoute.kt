/*
 * Describes the coupon main screen's route, with no interceptors, CouponMainActivityArg as its
 * arguments and a RoutingIds key. The registrar adds this route to a NyRouteBuilder.
 */
package app.route

import app.route.provider.RouteProvider
import args.CouponMainActivityArg
import com.torlanix.module.coupon.ui.main.CouponMainActivity
import kotlin.reflect.KClass
import routingdsl.NyRouteBuilder

/** The legacy coupon screen's route (CouponRouter's when the shop keeps the legacy coupon pages). */
object CouponMainActivityRoute : RouteProvider {
    /**
     * This is a getter, so each read returns a new empty list.
     */
    override val interceptors: ArrayList<InterceptorRegistrar>
        get() = arrayListOf()
    override val argsClass: KClass<out CouponMainActivityArg>
        get() = CouponMainActivityArg::class
    override val key: String
        get() = routes.RoutingIds.routingCouponMainActivity
}

object CouponMainActivityRouteRegistrar : (NyRouteBuilder) -> Unit {
    override fun invoke(builder: NyRouteBuilder) {
        // Registers the route under the activity's class name, not under the route's key.
        builder.register(key = CouponMainActivity::class.java.name, simpleRouteDescriptor = CouponMainActivityRoute)
    }
}
