/*
 * Registers ProductPageActivity's class name with a RouteBuilder, mapped to the ProductPageRoute
 * object.
 */
package app.route

import app.route.builder.RouteBuilder
import com.torlanix.product.ProductPageActivity

object ProductPageActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(ProductPageActivity::class.java.name, ProductPageRoute)
    }
}
