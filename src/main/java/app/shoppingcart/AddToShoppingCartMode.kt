package app.shoppingcart

import android.content.Context

/** Where a card adds to the cart from; analytics report it as the add-to-cart type. */
interface AddToShoppingCartMode {
    fun toAddToCartType(): AddToCartType

    /** The add-to-cart type, named in analytics by [faName]. */
    class AddToCartType(private val faName: String) {
        fun getAddToCartTypeForFA(context: Context): String = faName
    }
}
