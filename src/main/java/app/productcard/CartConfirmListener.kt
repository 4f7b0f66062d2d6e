/*
 * Dialog button handler that launches an add-to-cart for its stored position, passing that one
 * value as both position and index.
 */
package app.productcard

import android.content.DialogInterface

import app.productcard2.ProductCardViewModel

class CartConfirmListener(
    private val viewModel: ProductCardViewModel,
    val position: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        viewModel.launchAddToShoppingCart(
            position = position,
            index = position,
        )
    }
}
