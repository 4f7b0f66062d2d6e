/*
 * Route description for the regular order fragment, with generic FragmentArgs and the login
 * interceptor named by class name in a freshly built list.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import routeargs.FragmentArgs
import app.route.provider.RouteProvider

object RegularOrderFragmentRoute : RouteProvider {
    override val key: String = "com.torlanix.base.router.args.RegularOrderFragment"
    override val argsClass = FragmentArgs::class
    override val interceptors
        get() = arrayListOf<String>().apply {
            this.add(LoginInterceptor::class.java.name)
        }
}
