/*
 * Registers the regular order instruction fragment with a route builder under its fully qualified
 * class name and RegularOrderInstructionFragmentRoute; the registrar itself exists once, as
 * instance.
 */
package app.route

import routingdsl.NyRouteBuilder

class RegularOrderInstructionRouteRegistrar private constructor() : (NyRouteBuilder) -> Unit {
    override fun invoke(builder: NyRouteBuilder) {
        builder.register(
            key = com.torlanix.product.instruction.RegularOrderInstructionFragment::class.java.name,
            simpleRouteDescriptor = RegularOrderInstructionFragmentRoute
        )
    }
    companion object {
        val instance = RegularOrderInstructionRouteRegistrar()
    }
}
