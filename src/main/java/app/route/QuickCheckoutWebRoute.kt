/*
 * Route declaring LoginInterceptor's class name as its one interceptor,
 * QuickCheckoutWebFragmentArgs as argument class, and a key string written out literally rather
 * than derived.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.QuickCheckoutWebFragmentArgs
import kotlin.reflect.KClass
import nh.RouteProvider

object QuickCheckoutWebRoute : RouteProvider {
    override fun interceptors(): ArrayList<String> = arrayListOf(LoginInterceptor::class.java.name)

    override fun argsClass(): KClass<*> = QuickCheckoutWebFragmentArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.QuickCheckoutWebFragment"
}
