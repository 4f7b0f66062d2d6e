/*
 * A list item wrapping one review; isLast flags the final entry, and the mutable isExpanded starts
 * collapsed.
 */
package product.detail

import com.torlanix.product.ProductListItem
import com.torlanix.product.data.SalePageReview

data class ProductReviewPreviewModel(
    val review: SalePageReview,
    val isLast: Boolean,
    var isExpanded: Boolean = false,
) : ProductListItem
