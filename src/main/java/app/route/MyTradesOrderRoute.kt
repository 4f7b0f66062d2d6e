/*
 * Describes the trade order route as a single shared descriptor with a fixed key,
 * MyTradesOrderArgs as its argument type, and LoginInterceptor as its only interceptor.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MyTradesOrderArgs
import kotlin.reflect.KClass
import routing.RouteDescriptor

class MyTradesOrderRoute private constructor() : RouteDescriptor {
    override fun getInterceptors(): ArrayList<String> = arrayListOf(LoginInterceptor::class.java.name)

    override fun getArgsClass(): KClass<MyTradesOrderArgs> = MyTradesOrderArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.MyTradesOrder"
    companion object {
        val instance = MyTradesOrderRoute()
    }
}
