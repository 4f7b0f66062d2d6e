/*
 * Orders product cards by where their salePageId, as text, appears in a given id list. Ids not in
 * the list get index -1 and so sort ahead of every listed one.
 */
package co

import app.product.cart.ProductCardEntity

class SalePageIdComparator(private val sortOrder: List<String>) : Comparator<ProductCardEntity> {

    override fun compare(o1: ProductCardEntity, o2: ProductCardEntity): Int {
        // With sortOrder ["7","3"], ids 3 and 7 get indices 1 and 0, so 7 comes first. indexOf
        // scans the list on each comparison.
        return compareValues(sortOrder.indexOf(o1.salePageId.toString()), sortOrder.indexOf(o2.salePageId.toString()))
    }
}
