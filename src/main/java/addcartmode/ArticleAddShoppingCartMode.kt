package addcartmode

import app.shoppingcart.AddToShoppingCartMode

/** Adding to the cart from an info-module article's product list. */
class ArticleAddShoppingCartMode : AddToShoppingCartMode {
    override fun toAddToCartType() = AddToShoppingCartMode.AddToCartType("infomodule_article")
}
