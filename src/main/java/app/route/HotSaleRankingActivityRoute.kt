/*
 * Route keyed by a fixed HotSaleRankingActivity string that takes EmptyArgs and declares no
 * interceptors, returning a new empty list on each call.
 */
package app.route

import kotlin.reflect.KClass
import routeargs.EmptyArgs
import routeprovider.RouteProvider

public object HotSaleRankingActivityRoute : RouteProvider {
    override fun getArgsClass(): KClass<*> = EmptyArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.HotSaleRankingActivity"

    override fun getInterceptors(): ArrayList<String> = arrayListOf(

    )
}
