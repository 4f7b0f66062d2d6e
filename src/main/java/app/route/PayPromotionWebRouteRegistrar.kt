/*
 * Registers the pay promotion web fragment with a route builder, using its fully qualified class
 * name as key and PayPromotionWebFragmentRoute as its descriptor.
 */
package app.route

import routingdsl.NyRouteBuilder

class PayPromotionWebRouteRegistrar private constructor() : (NyRouteBuilder) -> Unit {
    override fun invoke(builder: NyRouteBuilder) {
        builder.register(
            key = com.torlanix.product.deliverypayment.PayPromotionWebViewFragment::class.java.name,
            simpleRouteDescriptor = PayPromotionWebFragmentRoute
        )
    }
    companion object {
        val instance = PayPromotionWebRouteRegistrar()
    }
}
