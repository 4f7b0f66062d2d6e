/*
 * Sends a click to one of five actions, and [kind] decides which type [target] is cast to. A kind
 * paired with the wrong target type throws ClassCastException at click time. Any kind outside 0 to
 * 3 falls to the wallet dialog branch.
 */
package app.evlalin

import android.view.View
import app.settings.holder.TitleOnlySettingHolder
import com.torlanix.brivanor.evlalin.LineBindingEntryDialogFragment
import com.torlanix.product.sku.QtyLayout
import com.garravio.sdk.wallet.WalletConfirmDialog
import gl.OrderProgressDelegate
import gl.PanelState
import res.R_strings

// Runs one of several click actions on [target], chosen by [kind].
class MixedActionClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val popup = target as LineBindingEntryDialogFragment
                popup.onFirstButtonClick?.invoke()
            }
            1 -> {
                val popup = target as QtyLayout
                // With no SKU property selected, the quantity is left unchanged and
                // onSkuNotSelected handles the click.
                if (popup.selectedSkuProperty.value == null) {
                    popup.onSkuNotSelected()
                } else if ((popup.qty.value as Number).toInt() > 1) {
                    popup.qty.value = (popup.qty.value as Number).toInt() - 1
                }
            }
            2 -> {
                val popup = target as OrderProgressDelegate
                // Collapses the panel before refreshing, then passes the resolved order-confirm
                // string to trackClickEvent.
                popup.setPanelState(PanelState.Collapse)
                popup.refresh()
                val string = popup.context.getString(R_strings.fa_retail_store_delivery_trades_order_confirm)
                popup.trackClickEvent(string)
            }
            3 -> {
                val popup = target as TitleOnlySettingHolder<*>
                popup.listener.onTitleClick()
            }
            else -> {
                val popup = target as WalletConfirmDialog
                // The callback runs before dismiss, so it executes while the dialog is still
                // showing; a null callback still dismisses.
                popup.onFirstButtonClick?.invoke()
                popup.dismiss()
            }
        }
    }
}
