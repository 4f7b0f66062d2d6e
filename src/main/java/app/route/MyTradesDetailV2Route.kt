/*
 * Describes the V2 trade detail route: same argument type and interceptor as MyTradesDetailRoute
 * but a distinct key, and MyTradesOrderDetailV2RouteRegistrar pairs this shared instance with the
 * order detail V2 fragment.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import kotlin.reflect.KClass
import routing.RouteDescriptor

class MyTradesDetailV2Route private constructor() : RouteDescriptor {
    override fun getInterceptors(): ArrayList<String> = arrayListOf(LoginInterceptor::class.java.name)

    override fun getArgsClass(): KClass<MyTradesDetailFragmentArgs> = MyTradesDetailFragmentArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.MyTradesDetailV2"
    companion object {
        val instance = MyTradesDetailV2Route()
    }
}
