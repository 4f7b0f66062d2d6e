package addcartmode

import app.shoppingcart.AddToShoppingCartMode

/** Adding to the cart from an info-module album's product list. */
class AlbumAddShoppingCartMode : AddToShoppingCartMode {
    override fun toAddToCartType() = AddToShoppingCartMode.AddToCartType("infomodule_album")
}
