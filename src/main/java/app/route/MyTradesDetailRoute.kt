/*
 * Describes the trade detail route as one shared descriptor with a fixed key,
 * MyTradesDetailFragmentArgs and LoginInterceptor; MyTradesDetailV2Route uses the same argument
 * type under a different key.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import kotlin.reflect.KClass
import routing.RouteDescriptor

class MyTradesDetailRoute private constructor() : RouteDescriptor {
    override fun getInterceptors(): ArrayList<String> = arrayListOf(LoginInterceptor::class.java.name)

    override fun getArgsClass(): KClass<MyTradesDetailFragmentArgs> = MyTradesDetailFragmentArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.MyTradesDetail"
    companion object {
        val instance = MyTradesDetailRoute()
    }
}
