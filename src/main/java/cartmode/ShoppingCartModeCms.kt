package cartmode

import app.shoppingcart.AddToShoppingCartMode

/** Adding to the cart from a card on the shop's CMS main page. */
class ShoppingCartModeMain : AddToShoppingCartMode {
    override fun toAddToCartType() = AddToShoppingCartMode.AddToCartType("main")
}

/** Adding to the cart from a card on a hidden CMS page. */
class ShoppingCartModeHidden : AddToShoppingCartMode {
    override fun toAddToCartType() = AddToShoppingCartMode.AddToCartType("hidden")
}

/** Adding to the cart from a card on a custom CMS page. */
class ShoppingCartModeCustom : AddToShoppingCartMode {
    override fun toAddToCartType() = AddToShoppingCartMode.AddToCartType("custom")
}
