/*
 * Describes the barcode scanner route as one shared descriptor that takes no arguments, through
 * NoRouteArgs, and names LoginInterceptor by class name as its only interceptor.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass
import routing.RouteDescriptor
import routingargs.NoRouteArgs

class BarcodeScannerActivityRoute private constructor() : RouteDescriptor {
    override fun getInterceptors(): ArrayList<String> = arrayListOf(LoginInterceptor::class.java.name)

    override fun getArgsClass(): KClass<NoRouteArgs> = NoRouteArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.BarcodeScannerActivity"
    companion object {
        val instance = BarcodeScannerActivityRoute()
    }
}
