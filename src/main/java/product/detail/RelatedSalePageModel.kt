/*
 * A list item carrying one related product card, its position, and which related product kind it
 * is.
 */
package product.detail

import app.product.cart.ProductCardEntity
import com.torlanix.product.ProductListItem

class RelatedSalePageModel(
    val salePage: ProductCardEntity,
    val position: Int,
    val relatedProductType: RelatedProductType
) : ProductListItem
