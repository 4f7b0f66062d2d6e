/*
 * Registers the order detail V2 web fragment by its fully qualified class name with
 * MyTradesDetailV2Route, so it takes MyTradesDetailFragmentArgs and lists LoginInterceptor.
 */
package app.route

import routingdsl.NyRouteBuilder

class MyTradesOrderDetailV2RouteRegistrar private constructor() : (NyRouteBuilder) -> Unit {
    override fun invoke(builder: NyRouteBuilder) {
        builder.register(
            key = com.torlanix.web.MyTradesOrderDetailV2Fragment::class.java.name,
            simpleRouteDescriptor = MyTradesDetailV2Route.instance
        )
    }
    companion object {
        val instance = MyTradesOrderDetailV2RouteRegistrar()
    }
}
