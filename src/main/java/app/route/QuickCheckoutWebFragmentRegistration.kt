/*
 * Registers QuickCheckoutWebFragment's class name with a RouteBuilder, mapped to the
 * QuickCheckoutWebRoute object when invoked.
 */
package app.route

import app.route.builder.RouteBuilder
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutWebFragment

object QuickCheckoutWebFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(QuickCheckoutWebFragment::class.java.name, QuickCheckoutWebRoute)
    }
}
