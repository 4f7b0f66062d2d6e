/*
 * Describes the navigation page route as one shared descriptor that takes no arguments and lists
 * no interceptors, and through RouteEnterExitAnimProvider also returns enter and exit animation
 * ids from AnimRes.
 */
package app.route

import res.AnimRes
import kotlin.reflect.KClass
import routing.RouteDescriptor
import routing.RouteEnterExitAnimProvider
import routingargs.NoRouteArgs

class NavigationPageActivityRoute private constructor() : RouteDescriptor, RouteEnterExitAnimProvider {
    override fun getInterceptors(): ArrayList<String> = arrayListOf()

    override fun getArgsClass(): KClass<NoRouteArgs> = NoRouteArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.NavigationPageActivity"
    override fun getEnterAnim(): Int = AnimRes.none_anim
    override fun getExitAnim(): Int = AnimRes.activity_enter_left
    companion object {
        val instance = NavigationPageActivityRoute()
    }
}
