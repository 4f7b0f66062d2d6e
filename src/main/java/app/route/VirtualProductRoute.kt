/*
 * Describes one route: its key, the args class that carries its parameters, and an interceptor
 * list holding LoginInterceptor's class name.
 */
package app.route

import app.route.provider.RouteProvider
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import kotlin.reflect.KClass

object VirtualProductRoute : RouteProvider {
    override val interceptors: ArrayList<InterceptorRegistrar>
        get() {
            // A new list is built on every read, so edits a caller makes never reach the next
            // read.
            val list = ArrayList<InterceptorRegistrar>()
            // Adds the login interceptor by its class name.
            list.add(LoginInterceptor::class.java.name)
            return list
        }
    override val argsClass: KClass<out VirtualProductArgs>
        get() = VirtualProductArgs::class
    /**
     * The key is VirtualProductArgs's full name without its Args suffix.
     */
    override val key: String
        get() = "com.torlanix.base.router.args.virtualproduct.VirtualProduct"
}
