/*
 * A list entry that carries one ProductCardEntity and reports type 4.
 */
package app.ui.listitem

import app.product.cart.ProductCardEntity

class DataItem(val data: ProductCardEntity) : ListItem<ProductCardEntity> {
    override val type = 4
}
