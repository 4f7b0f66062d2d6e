/*
 * Describes a route with no interceptors; its key is StoreStockQueryFragmentArg's full name minus
 * Arg, and argsClass is exactly that class.
 */
package app.route

import app.route.provider.RouteProvider
import com.torlanix.base.router.args.StoreStockQueryFragmentArg
import kotlin.reflect.KClass

object StoreStockQueryFragmentRoute : RouteProvider {
    override val interceptors: ArrayList<InterceptorRegistrar>
        get() = arrayListOf()
    override val argsClass: KClass<StoreStockQueryFragmentArg>
        get() = StoreStockQueryFragmentArg::class
    override val key: String
        get() = "com.torlanix.base.router.args.StoreStockQueryFragment"
}
