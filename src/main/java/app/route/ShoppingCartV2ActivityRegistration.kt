/*
 * Registers ShoppingCartV2Activity under its fully qualified class name, pairing it with
 * ShoppingCartV2Route.instance; RouteBuilderRegistration adds it through nyactivity.
 */
package app.route

import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import routebuilder.RouteBuilder

public object ShoppingCartV2ActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(p1: RouteBuilder) {
        p1.register(
            ShoppingCartV2Activity::class.java.name,
            ShoppingCartV2Route.instance,
        )
    }
}
