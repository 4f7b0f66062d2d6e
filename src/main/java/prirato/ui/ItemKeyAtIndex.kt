/*
 * Turns an index into a key by passing the index and its list item to the selector.
 */
package prirato.ui

import app.product.cart.ProductCardEntity

internal class ItemKeyAtIndex(
    private val keySelector: (index: Int, item: ProductCardEntity) -> Any,
    private val items: List<ProductCardEntity>
) : (Int) -> Any {
    override fun invoke(p1: Int): Any = keySelector.invoke(p1, items[p1])
}
