/*
 * Contract a view meets so ProductCardBinder can wire it: the buttons it exposes, optional tap
 * callbacks, and setup, which receives each product info update.
 */
package app.productcard

import android.view.View

import app.productcard3.ItemActionListener

import com.torlanix.productcard.view.component.ProductCardFavButton

import product.ProductInfo

interface ProductCardView {

    val itemViewClickListener: ItemActionListener?

    val onShoppingCartButtonClickListener: ((ProductInfo) -> Unit)?

    val onFavoriteButtonClickListener: ((ProductInfo) -> Unit)?

    val addShoppingCartButton: View

    val favoriteButton: ProductCardFavButton

    fun setup(info: ProductInfo)
}
