package app.product

import app.shoppingcart.AddToShoppingCartMode
import itemview.ItemViewType

/** A promotion's product added to its basket (promotion detail with the basket on). */
class BasketItemViewType : ItemViewType {
    override fun toAddToCartType() = AddToShoppingCartMode.AddToCartType("promotion_basket")
    override fun getEventCategory(context: android.content.Context): String = context.getString(com.torlanix.R.string.ga_category_promotion_basket)
}

/** A promotion's product added straight to the cart (promotion detail without the basket). */
class RemoveSuccessEvent : ItemViewType {
    override fun toAddToCartType() = AddToShoppingCartMode.AddToCartType("promotion")
    override fun getEventCategory(context: android.content.Context): String = context.getString(com.torlanix.R.string.ga_category_promotion)
}
