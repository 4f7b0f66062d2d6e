/*
 * Provides the route that VerifyCodeFragmentRegistration binds to VerifyCodeFragment: it takes
 * EmptyArgs, its key ends in ForgetMemberCardVerifyCodeFragment, and LoginInterceptor is its only
 * interceptor.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass
import routeargs.EmptyArgs
import routeprovider.RouteProvider

public object ForgetMemberCardVerifyCodeRoute : RouteProvider {
    override fun getArgsClass(): KClass<*> = EmptyArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.ForgetMemberCardVerifyCodeFragment"

    override fun getInterceptors(): ArrayList<String> = arrayListOf(
        LoginInterceptor::class.java.name,
    )
}
