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

/** A sale page row of a mall's product page (a page of one of its stores). */
class MallItemViewType : ItemViewType {
    override fun toAddToCartType() = AddToShoppingCartMode.AddToCartType("mall")
    override fun getGaCategory(context: android.content.Context): String = context.getString(com.torlanix.R.string.ga_category_mall_salepage)
}

/** A sale page row of a shop's own product page. */
class StoreItemViewType : ItemViewType {
    override fun toAddToCartType() = AddToShoppingCartMode.AddToCartType("store")
    override fun getGaCategory(context: android.content.Context): String = context.getString(com.torlanix.R.string.ga_category_store_salepage)
}
