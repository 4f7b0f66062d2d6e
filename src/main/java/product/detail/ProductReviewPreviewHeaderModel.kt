/*
 * A list item with a sale page's average star rating and total review count.
 */
package product.detail

import com.torlanix.product.ProductListItem

data class ProductReviewPreviewHeaderModel(
    val salePageId: Int,
    val averageStarLevel: Double,
    val totalReviewQty: Int,
) : ProductListItem
