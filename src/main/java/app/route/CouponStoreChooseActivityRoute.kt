/*
 * Describes a route with no interceptors; its key drops Arg from CouponStoreChooseActivityArg's
 * full name, ending in CouponStoreChooseActivity.
 */
package app.route

import app.route.provider.RouteProvider
import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg
import kotlin.reflect.KClass

object CouponStoreChooseActivityRoute : RouteProvider {
    override val interceptors: ArrayList<InterceptorRegistrar>
        get() = arrayListOf()
    override val argsClass: KClass<CouponStoreChooseActivityArg>
        get() = CouponStoreChooseActivityArg::class
    override val key: String
        get() = "com.torlanix.base.router.args.coupon.CouponStoreChooseActivity"
}
