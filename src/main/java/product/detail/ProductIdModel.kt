/*
 * A product list item holding only the sale page id it refers to.
 */
package product.detail

import com.torlanix.product.ProductListItem

class ProductIdModel(
    val salePageId: Int,
) : ProductListItem
