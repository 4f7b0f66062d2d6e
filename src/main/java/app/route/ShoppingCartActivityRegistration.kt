/*
 * Registers ShoppingCartActivity's class name with a RouteBuilder, mapped to
 * ShoppingCartActivityRoute's instance property rather than the object.
 */
package app.route

import app.route.builder.RouteBuilder
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity

object ShoppingCartActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(ShoppingCartActivity::class.java.name, ShoppingCartActivityRoute.instance)
    }
}
