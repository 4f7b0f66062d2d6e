/*
 * Abstracts paged product-card storage: entities keyed by integer page, plus per-position view
 * type, labels, title and completion flag.
 */
package app.productcard4

import app.product.cart.ProductCardEntity
import itemview.ItemViewType

interface PageStore {
    fun getPageInfo(position: Int): ItemViewType
    val labels: List<String>
    fun getPage(position: Int): ProductCardEntity?
    val title: String?
    fun isComplete(): Boolean
    fun putPage(page: Int, entity: ProductCardEntity)
    val keys: Set<Int>
}
