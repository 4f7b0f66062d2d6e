/*
 * A list item pairing a sale page id with its related categories.
 */
package product.detail

import com.torlanix.data.bffmodel.salepage.RelatedCategory
import com.torlanix.product.ProductListItem

data class RelatedCategoryModel(
    val salePageId: Int,
    val list: List<RelatedCategory>,
) : ProductListItem
