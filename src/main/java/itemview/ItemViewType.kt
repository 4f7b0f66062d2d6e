package itemview

import app.shoppingcart.AddToShoppingCartMode

/** How a list shows its product cards; also where their add-to-cart comes from. */
interface ItemViewType : AddToShoppingCartMode {
    /** The analytics category, SKU-dialog action and add-to-cart action of a card's tap. */
    fun getEventCategory(context: android.content.Context): String = context.getString(com.torlanix.R.string.ga_category_product_card)
    fun getSkuDialogAction(context: android.content.Context): String = context.getString(com.torlanix.R.string.ga_action_sku_dialog)
    fun getAddToCartAction(context: android.content.Context): String = context.getString(com.torlanix.R.string.ga_action_add_to_cart)

    /** The analytics category and action of a tap on a sale page row. */
    fun getGaCategory(context: android.content.Context): String = getEventCategory(context)
    fun getGaAction(context: android.content.Context): String = context.getString(com.torlanix.R.string.ga_action_salepage_click)
}

/** The plain card that opens its product on a tap. */
class ItemClickEvent : ItemViewType {
    override fun toAddToCartType() = AddToShoppingCartMode.AddToCartType("product_card")
}
