/*
 * Route that expects LocationRefereeListFragmentArgs, identifies itself with a fixed
 * LocationRefereeListFragment key under the router.args package, and lists no interceptors, so
 * getInterceptors returns an empty list.
 */
package app.route

import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import kotlin.reflect.KClass
import routeprovider.RouteProvider

public object LocationRefereeListFragmentRoute : RouteProvider {
    override fun getArgsClass(): KClass<*> = LocationRefereeListFragmentArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.LocationRefereeListFragment"

    override fun getInterceptors(): ArrayList<String> = arrayListOf(

    )
}
