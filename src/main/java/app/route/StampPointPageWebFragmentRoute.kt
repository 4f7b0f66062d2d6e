/*
 * Describes one route: its key, the args class that carries its parameters, and an interceptor
 * list holding LoginInterceptor's class name.
 */
package app.route

import app.route.provider.RouteProvider
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.StampPointPageWebFragmentArg
import kotlin.reflect.KClass

object StampPointPageWebFragmentRoute : RouteProvider {
    override val interceptors: ArrayList<InterceptorRegistrar>
        get() {
            // A new list is built on every read, so edits a caller makes never reach the next
            // read.
            val list = ArrayList<InterceptorRegistrar>()
            // Adds the login interceptor by its class name.
            list.add(LoginInterceptor::class.java.name)
            return list
        }
    override val argsClass: KClass<out StampPointPageWebFragmentArg>
        get() = StampPointPageWebFragmentArg::class
    /**
     * The key is StampPointPageWebFragmentArg's full name with the Arg suffix removed.
     */
    override val key: String
        get() = "com.torlanix.base.router.args.StampPointPageWebFragment"
}
