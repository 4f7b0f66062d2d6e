package addcartmode

import app.shoppingcart.AddToShoppingCartMode

/** Adding to the cart from an info-module video's product list. */
class VideoAddShoppingCartMode : AddToShoppingCartMode {
    override fun toAddToCartType() = AddToShoppingCartMode.AddToCartType("infomodule_video")
}
