/*
 * Route declaring LoginInterceptor's class name as its sole interceptor, MemberFragmentArgs as
 * argument class, and a hard-coded key not derived from any class.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass
import nh.RouteProvider
import qh.MemberFragmentArgs

object MemberBindCardRoute : RouteProvider {
    override fun interceptors(): ArrayList<String> = arrayListOf(LoginInterceptor::class.java.name)

    override fun argsClass(): KClass<*> = MemberFragmentArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.MemberBindCardFragment"
}
