/*
 * Describes a route with no interceptors; its key drops ActivityArgs from
 * CouponOfflineUseActivityArgs's full name, giving a name ending in CouponOfflineUse.
 */
package app.route

import app.route.provider.RouteProvider
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import kotlin.reflect.KClass

object CouponOfflineUseRoute : RouteProvider {
    override val interceptors: ArrayList<InterceptorRegistrar>
        get() = arrayListOf()
    override val argsClass: KClass<CouponOfflineUseActivityArgs>
        get() = CouponOfflineUseActivityArgs::class
    override val key: String
        get() = "com.torlanix.module.coupon.router.CouponOfflineUse"
}
