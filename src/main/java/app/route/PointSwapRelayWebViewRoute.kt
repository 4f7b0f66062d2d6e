/*
 * Route with no arguments (EmptyArgs), a fixed PointSwapRelayWebView key, and an empty interceptor
 * list, unlike the routes here that name LoginInterceptor.
 */
package app.route

import kotlin.reflect.KClass
import routeargs.EmptyArgs
import routeprovider.RouteProvider

public object PointSwapRelayWebViewRoute : RouteProvider {
    override fun getArgsClass(): KClass<*> = EmptyArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.PointSwapRelayWebView"

    override fun getInterceptors(): ArrayList<String> = arrayListOf(

    )
}
