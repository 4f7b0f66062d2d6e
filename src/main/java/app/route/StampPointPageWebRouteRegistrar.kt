/*
 * Registers the stamp point web fragment under its fully qualified class name with the
 * StampPointPageWebFragmentRoute descriptor, through a single shared registrar.
 */
package app.route

import routingdsl.NyRouteBuilder

class StampPointPageWebRouteRegistrar private constructor() : (NyRouteBuilder) -> Unit {
    override fun invoke(builder: NyRouteBuilder) {
        builder.register(
            key = com.torlanix.web.StampPointPageWebFragment::class.java.name,
            simpleRouteDescriptor = StampPointPageWebFragmentRoute
        )
    }
    companion object {
        val instance = StampPointPageWebRouteRegistrar()
    }
}
