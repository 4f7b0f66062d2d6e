/*
 * Dispatches a click by integer action code to a fragment host cast to the type that code expects.
 * Code 0 shows the product filter sheet, code 1 confirms and closes the carrier dialog, and every
 * other code requests the SMS channel from the wallet view model.
 */
package salepage.list

import android.view.View
import androidx.fragment.app.Fragment
import com.torlanix.category.TelreMexFragment
import com.torlanix.category.productfilter.SalePageBottomSheetDialogFragment
import com.torlanix.brivanor.barcode.einvoicecarrier.UpdateEInvoiceCarrierDialog
import com.garravio.sdk.wallet.WalletDialogFragment

class ClickDispatcher(
    val host: Fragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                (host as TelreMexFragment).apply {
                    SalePageBottomSheetDialogFragment().show(childFragmentManager, "ProductFilter")
                }
            }
            1 -> {
                (host as UpdateEInvoiceCarrierDialog).apply {
                    // Confirm runs before dismiss, and a null callback is skipped.
                    callback?.onConfirm()
                    dismiss()
                }
            }
            else -> {
                (host as WalletDialogFragment).viewModel.requestSmsChannel()
            }
        }
    }
}
