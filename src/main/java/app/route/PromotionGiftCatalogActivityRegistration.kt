/*
 * Registers PromotionGiftCatalogActivity's class name with a RouteBuilder, mapped to the
 * PromotionGiftCatalogRoute object each time this registration is invoked.
 */
package app.route

import app.route.builder.RouteBuilder
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.catalog.PromotionGiftCatalogActivity

object PromotionGiftCatalogActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(PromotionGiftCatalogActivity::class.java.name, PromotionGiftCatalogRoute)
    }
}
