/*
 * Describes a route with no interceptors; its key is StoreStockQueryResultFragmentArg's full name
 * without the Arg suffix, and argsClass is exactly that class.
 */
package app.route

import app.route.provider.RouteProvider
import com.torlanix.base.router.args.StoreStockQueryResultFragmentArg
import kotlin.reflect.KClass

object StoreStockQueryResultFragmentRoute : RouteProvider {
    override val interceptors: ArrayList<InterceptorRegistrar>
        get() = arrayListOf()
    override val argsClass: KClass<StoreStockQueryResultFragmentArg>
        get() = StoreStockQueryResultFragmentArg::class
    override val key: String
        get() = "com.torlanix.base.router.args.StoreStockQueryResultFragment"
}
