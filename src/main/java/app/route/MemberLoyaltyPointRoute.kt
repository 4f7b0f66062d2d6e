/*
 * Route with LoginInterceptor's class name as its sole interceptor and MemberFragmentArgs as
 * argument class, the same pair used by the member card binding route.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass
import nh.RouteProvider
import qh.MemberFragmentArgs

object MemberLoyaltyPointRoute : RouteProvider {
    override fun interceptors(): ArrayList<String> = arrayListOf(LoginInterceptor::class.java.name)

    override fun argsClass(): KClass<*> = MemberFragmentArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.MemberLoyaltyPoint"
}
