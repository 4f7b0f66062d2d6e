/*
 * Route for the regular order instruction fragment; its interceptor list is empty, so, unlike the
 * sibling routes, no login interceptor is named.
 */
package app.route

import routeargs.FragmentArgs
import app.route.provider.RouteProvider

object RegularOrderInstructionFragmentRoute : RouteProvider {
    override val key: String = "com.torlanix.base.router.args.RegularOrderInstructionFragment"
    override val argsClass = FragmentArgs::class
    override val interceptors
        get() = arrayListOf<String>()
}
