/*
 * Registers WebViewContentActivity with a route builder, keyed by its fully qualified class name
 * and described by WebViewContentActivityRoute, through one shared instance.
 */
package app.route

import routingdsl.NyRouteBuilder

class WebViewContentActivityRouteRegistrar private constructor() : (NyRouteBuilder) -> Unit {
    override fun invoke(builder: NyRouteBuilder) {
        builder.register(
            key = com.torlanix.web.WebViewContentActivity::class.java.name,
            simpleRouteDescriptor = WebViewContentActivityRoute
        )
    }
    companion object {
        val instance = WebViewContentActivityRouteRegistrar()
    }
}
