/*
 * Shows a DialogMessage's text in an alert with an empty title and two buttons. The OK button is
 * bound to OkClickListener and the go-home button to GoHomeClickListener, and each listener
 * receives the popup.
 */
package checkout

import app.dialog.AlertDialogHelper
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import shoppingcart.R as shoppingcartR

internal class DialogMessageHandler(
    private val popup: QuickCheckoutOrderInfoPopup,
) : (DialogMessage) -> Unit {

    override fun invoke(dialogMessage: DialogMessage) {
        with(popup) {
            AlertDialogHelper.showDialog(
                requireContext(),
                "",
                dialogMessage.message,
                getString(R.string.ok),
                OkClickListener(this),
                getString(shoppingcartR.string.shoppingcart_go_home),
                GoHomeClickListener(this),
                true
            )
        }
    }
}
