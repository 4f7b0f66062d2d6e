/*
 * Dialog button handler that forwards its stored position and product info to the item action
 * listener, whatever button was clicked.
 */
package app.productcard

import android.content.DialogInterface

import app.productcard3.ItemActionListener

import product.ProductInfo

class ConfirmDialogListener(
    private val listener: ItemActionListener,
    private val info: ProductInfo,
    private val position: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        listener.onItemAction(position, info)
    }
}
