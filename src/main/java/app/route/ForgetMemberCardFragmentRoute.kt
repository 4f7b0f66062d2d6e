/*
 * Provides a route keyed by a fixed ForgetMemberCardFragment string that takes EmptyArgs, and
 * names LoginInterceptor by class name as its single interceptor, in a new list built on each
 * call.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass
import routeargs.EmptyArgs
import routeprovider.RouteProvider

public object ForgetMemberCardFragmentRoute : RouteProvider {
    override fun getArgsClass(): KClass<*> = EmptyArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.ForgetMemberCardFragment"

    override fun getInterceptors(): ArrayList<String> = arrayListOf(
        LoginInterceptor::class.java.name,
    )
}
