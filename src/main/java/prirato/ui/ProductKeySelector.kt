/*
 * Keys each item by salePageId alone, so ids must be unique.
 */
package prirato.ui

import app.product.cart.ProductCardEntity

internal object ProductKeySelector : (Int, ProductCardEntity) -> Any {
    override fun invoke(index: Int, item: ProductCardEntity): Any = item.salePageId
}
