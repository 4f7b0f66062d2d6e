/*
 * Handles a tap on a whole product card by fetching the indexed item from the view model and
 * handing it to the item action listener. A restricted item first goes through the
 * restricted-product dialog, unless the restricted state is already true, in which case the action
 * runs at once.
 */
package app.productcard

import android.view.View

import app.productcard2.ProductCardViewModel
import app.productcard3.ItemActionListener

import com.torlanix.product.RestrictedProductDialog

class ItemClickListener(
    private val viewModel: ProductCardViewModel,
    private val position: Int,
    private val owner: ProductCardBinder,
    private val itemListener: ItemActionListener,
) : View.OnClickListener {

    override fun onClick(v: View) {
        viewModel.emitIndexedItem(position) { pos, info ->
            if (info.isRestricted) {
                // Comparing with `!= true` makes a null state count as unconfirmed too, so the
                // dialog shows.
                if (RestrictedProductDialog.restrictedStateAlias.value != true) {
                    RestrictedProductDialog.showRestrictedDialog(
                        owner.context,
                        ConfirmDialogListener(itemListener, info, pos)
                    )
                } else {
                    itemListener.onItemAction(pos, info)
                }
            } else {
                itemListener.onItemAction(pos, info)
            }
        }
    }
}
