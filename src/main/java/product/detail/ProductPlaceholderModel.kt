/*
 * A field-less product list item; it is not a data class, so instances compare by identity.
 */
package product.detail

import com.torlanix.product.ProductListItem

class ProductPlaceholderModel : ProductListItem
