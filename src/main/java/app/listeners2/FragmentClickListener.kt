/*
 * Runs one of four fragment actions chosen by type: 0 forwards a primary click from the e-invoice
 * carrier dialog and dismisses it, 1 submits the verify code, 2 closes the store-list popup, and
 * any other value navigates from the back-in-stock screen through createRoute.
 */
package app.listeners2

import android.view.View
import androidx.fragment.app.Fragment
import app.route.createRoute
import com.torlanix.brivanor.barcode.einvoicecarrier.EInvoiceCarrierDialogFragment
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment
import com.torlanix.px.selectstore.storelistpopup.RetailStoreListPopup
import com.torlanix.trace.backinstock.BackInStockFragment

class FragmentClickListener(private val fragment: Fragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val dialogFragment = fragment as EInvoiceCarrierDialogFragment
                dialogFragment.listener?.onPrimaryClick()
                dialogFragment.dismiss()
            }
            1 -> {
                val verifyCodeFragment = fragment as VerifyCodeFragment
                val code = verifyCodeFragment.binding.verifyCodeInput.text.toString()
                // the verify code has exactly four digits
                if (code.length == 4) {
                    // Any other length, such as "123", does nothing, so verify only runs with
                    // exactly four characters.
                    verifyCodeFragment.viewModel.verify(code)
                }
            }
            2 -> (fragment as RetailStoreListPopup).dismiss()
            else -> {
                val backInStockFragment = fragment as BackInStockFragment
                // requireActivity throws IllegalStateException if the fragment is detached.
                createRoute().navigate(backInStockFragment.requireActivity(), null)
            }
        }
    }
}
