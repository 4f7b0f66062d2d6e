/*
 * Declares the InviteCodeFragment route: no arguments (EmptyArgs), a fixed key string, and
 * LoginInterceptor's fully qualified class name as the single entry of its interceptor list.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass
import routeargs.EmptyArgs
import routeprovider.RouteProvider

public object InviteCodeFragmentRoute : RouteProvider {
    override fun getArgsClass(): KClass<*> = EmptyArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.InviteCodeFragment"

    override fun getInterceptors(): ArrayList<String> = arrayListOf(
        LoginInterceptor::class.java.name,
    )
}
