package cartmode

import app.shoppingcart.AddToShoppingCartMode

/** Adding to the cart from an ordinary product list. */
class ShoppingCartModeDefault : AddToShoppingCartMode {
    override fun toAddToCartType() = AddToShoppingCartMode.AddToCartType("default")
}
