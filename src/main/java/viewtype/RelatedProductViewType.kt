package viewtype

import app.shoppingcart.AddToShoppingCartMode
import itemview.ItemViewType

/** The product page's related-product cards. */
class RelatedProductViewType : ItemViewType {
    override fun toAddToCartType() = AddToShoppingCartMode.AddToCartType("related_product")
}

/** A row that shows no card. */
class EmptyViewType : ItemViewType {
    override fun toAddToCartType() = AddToShoppingCartMode.AddToCartType("")
}
