/*
 * Turns a selection event into a list dialog for choosing a card. It picks the title and the
 * confirm handler by pay type, shows the dialog, and then tells the host's view model that the
 * dialog was shown.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.HostActivity
import com.garravio.sdk.wallet.ListDialog
import com.garravio.sdk.wallet.data.paytype.PayType
import dialogs.showDialog

internal class CardSwitchDialogHandler(
    private val fragment: HostActivity
) : (SelectionEvent?) -> Unit {
    override fun invoke(event: SelectionEvent?) {
        // A null event shows nothing and leaves the view model unnotified.
        if (event == null) {
            return
        }
        val dialog = ListDialog()
        when (event.type) {
            PayType.CreditCard -> {
                dialog.title = fragment.getString(CouponProductView.stored_value_select_credit_card)
                dialog.selected = event.index
                dialog.items = event.list
                dialog.onConfirm = CreditCardConfirm(fragment)
            }

            PayType.StoredValue -> {
                dialog.title = fragment.getString(CouponProductView.stored_value_select_card)
                dialog.selected = event.index
                dialog.items = event.list
                dialog.onConfirm = StoredValueConfirm(fragment)
            }

            else -> {

            }
        }

        dialog.showDialog(fragment.requireActivity().supportFragmentManager, "card.switch")
        // Notifies only after showDialog has been called with the "card.switch" tag.
        fragment.viewModel.onCardSwitchDialogShown()
    }
}
