/*
 * Describes a route with no interceptors; its key is CouponMainActivityV2Arg's full name minus the
 * Arg suffix.
 */
package app.route

import app.route.provider.RouteProvider
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import kotlin.reflect.KClass

object CouponMainActivityV2Route : RouteProvider {
    override val interceptors: ArrayList<InterceptorRegistrar>
        get() = arrayListOf()
    override val argsClass: KClass<out CouponMainActivityV2Arg>
        get() = CouponMainActivityV2Arg::class
    override val key: String
        get() = "com.torlanix.base.router.args.coupon.CouponMainActivityV2"
}
