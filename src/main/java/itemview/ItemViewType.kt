package itemview

import app.shoppingcart.AddToShoppingCartMode

/** How a list shows its product cards; also where their add-to-cart comes from. */
interface ItemViewType : AddToShoppingCartMode

/** The plain card that opens its product on a tap. */
class ItemClickEvent : ItemViewType {
    override fun toAddToCartType() = AddToShoppingCartMode.AddToCartType("product_card")
}
