/*
 * Describes a route with no interceptors; its key is IxroRixListFragmentArgs's full name without
 * Args, and argsClass is exactly that class.
 */
package app.route

import app.route.provider.RouteProvider
import com.torlanix.base.router.args.IxroRixListFragmentArgs
import kotlin.reflect.KClass

object IxroRixListFragmentRoute : RouteProvider {
    override val interceptors: ArrayList<InterceptorRegistrar>
        get() = arrayListOf()
    override val argsClass: KClass<IxroRixListFragmentArgs>
        get() = IxroRixListFragmentArgs::class
    override val key: String
        get() = "com.torlanix.base.router.args.IxroRixListFragment"
}
