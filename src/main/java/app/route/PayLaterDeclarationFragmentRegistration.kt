/*
 * Registers PayLaterDeclarationFragment's class name with a RouteBuilder, mapped to the
 * PayLaterDeclarationFragmentRoute object each time this registration is invoked.
 */
package app.route

import app.route.builder.RouteBuilder
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.declaration.PayLaterDeclarationFragment

object PayLaterDeclarationFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(PayLaterDeclarationFragment::class.java.name, PayLaterDeclarationFragmentRoute)
    }
}
