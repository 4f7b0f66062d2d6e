/*
 * Turns an ErrorEvent into an alert with an empty title that shows the event info's message and
 * its confirm and cancel labels. ErrorRetryListener and ErrorCancelListener each get the popup
 * plus the button object they serve. The last argument is false here, while DialogMessageHandler
 * passes true.
 */
package checkout

import app.dialog.AlertDialogHelper
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import listener.ErrorCancelListener

internal class ErrorDialogHandler(
    private val popup: QuickCheckoutOrderInfoPopup,
) : (ErrorEvent) -> Unit {

    override fun invoke(errorEvent: ErrorEvent) {
        val errorDialogInfo = errorEvent.info

        with(popup) {
            AlertDialogHelper.showDialog(
                requireContext(),
                "",
                errorDialogInfo.message,
                errorDialogInfo.confirmButton.label,
                ErrorRetryListener(this, errorDialogInfo.confirmButton),
                errorDialogInfo.cancelButton.label,
                ErrorCancelListener(this, errorDialogInfo.cancelButton),
                false
            )
        }
    }
}
