/*
 * Route for ForgottenMemberCardBindFragment with no arguments (EmptyArgs), a fixed key string
 * under the router.args package, and LoginInterceptor named as its sole interceptor.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass
import routeargs.EmptyArgs
import routeprovider.RouteProvider

public object ForgottenMemberCardBindRoute : RouteProvider {
    override fun getArgsClass(): KClass<*> = EmptyArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.ForgottenMemberCardBindFragment"

    override fun getInterceptors(): ArrayList<String> = arrayListOf(
        LoginInterceptor::class.java.name,
    )
}
