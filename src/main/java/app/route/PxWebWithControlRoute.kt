/*
 * Route with LoginInterceptor's class name as its sole interceptor, PxWebFragmentArgs as argument
 * class, and a literal key; the registrar for PxWebViewWithControlsFragment registers this route.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.PxWebFragmentArgs
import kotlin.reflect.KClass
import nh.RouteProvider

/**
 * PxWebViewWithControlsFragment
 */
object PxWebWithControlRoute : RouteProvider {
    override fun interceptors(): ArrayList<String> = arrayListOf(LoginInterceptor::class.java.name)

    override fun argsClass(): KClass<*> = PxWebFragmentArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.PxWebWithControlFragment"
}
