/*
 * Describes one route: LoginInterceptor by class name as its interceptor, MemberFragmentArgs as
 * argument type, and a fixed string key ending in V3.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass
import nh.RouteProvider
import qh.MemberFragmentArgs

object BrivaNorFragmentEntryRoute : RouteProvider {
    override fun interceptors(): ArrayList<String> = arrayListOf(LoginInterceptor::class.java.name)

    override fun argsClass(): KClass<*> = MemberFragmentArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.BrivaNorFragmentEntryV3"
}
