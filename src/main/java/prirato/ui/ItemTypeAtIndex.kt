/*
 * Gives a null content type for every valid list index.
 */
package prirato.ui

import app.product.cart.ProductCardEntity

internal class ItemTypeAtIndex(private val items: List<ProductCardEntity>) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = items[p1].let { null }
}
