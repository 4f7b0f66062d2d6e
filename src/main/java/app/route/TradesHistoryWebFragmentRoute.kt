/*
 * Describes one route: its key, the args class that carries its parameters, and an interceptor
 * list holding LoginInterceptor's class name.
 */
package app.route

import app.route.provider.RouteProvider
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.TradesHistoryWebFragmentArgs
import kotlin.reflect.KClass

object TradesHistoryWebFragmentRoute : RouteProvider {
    override val interceptors: ArrayList<InterceptorRegistrar>
        get() {
            // A new list is built on every read, so edits a caller makes never reach the next
            // read.
            val list = ArrayList<InterceptorRegistrar>()
            // Adds the login interceptor by its class name.
            list.add(LoginInterceptor::class.java.name)
            return list
        }
    override val argsClass: KClass<out TradesHistoryWebFragmentArgs>
        get() = TradesHistoryWebFragmentArgs::class
    /**
     * The key is TradesHistoryWebFragmentArgs's full name with the Args suffix removed.
     */
    override val key: String
        get() = "com.torlanix.base.router.args.TradesHistoryWebFragment"
}
