/*
 * Wraps a product card entity as a list item whose type is always 0.
 */
package app.ui.listitem

import app.product.cart.ProductCardEntity

class ProductItem(val data: ProductCardEntity) : ListItem<ProductCardEntity> {
    override val type: Int
        get() = 0

}
