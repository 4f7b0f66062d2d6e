/*
 * Describes one route for a RouteProvider consumer: FeverSocialWebFragmentArgs as the argument
 * type, a fixed string key, and LoginInterceptor's class name as its only interceptor.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.FeverSocialWebFragmentArgs
import kotlin.reflect.KClass
import routeprovider.RouteProvider

public object FeverSocialWebRoute : RouteProvider {
    override fun getArgsClass(): KClass<*> = FeverSocialWebFragmentArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.FeverSocialWebFragment"

    override fun getInterceptors(): ArrayList<String> = arrayListOf(
        LoginInterceptor::class.java.name,
    )
}
