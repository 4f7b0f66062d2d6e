/*
 * Route description for the location books fragment; it uses the generic FragmentArgs class and
 * lists only the login interceptor, by class name.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import routeargs.FragmentArgs
import app.route.provider.RouteProvider

object MyLocationBooksFragmentRoute : RouteProvider {
    override val key: String = "com.torlanix.base.router.args.MyLocationBooksFragment"
    override val argsClass = FragmentArgs::class
    override val interceptors
        get() = arrayListOf<String>().apply {
            this.add(LoginInterceptor::class.java.name)
        }
}
