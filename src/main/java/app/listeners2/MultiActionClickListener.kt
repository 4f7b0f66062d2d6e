/*
 * Dispatches clicks by type: 0 validates and submits the update dialog's carrier code, 1 toggles a
 * service drop-down, and any other value passes the click on to a TappableView's performClick.
 */
package app.listeners2

import android.view.View
import app.listeners.StringResources
import app.util.ImageRatioParser
import com.torlanix.brivanor.barcode.einvoicecarrier.UpdateEInvoiceCarrierDialog
import com.torlanix.px.service.ServiceDropDownView
import io.TappableView

class MultiActionClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val dialog = target as UpdateEInvoiceCarrierDialog
                dialog.getMCarrierEditText().clearFocus()
                val code = dialog.getMCarrierEditText().text.toString().trim()
                // An empty code passes even if isValidCarrier rejects it, so "  " trims to "" and
                // is submitted; a non-empty invalid code shows the error and stops.
                if (!ImageRatioParser.isValidCarrier(code) && code.length != 0) {
                    dialog.context?.getString(StringResources.set_e_invoice_carrier_error)?.let {
                        dialog.showErrorMessage(it)
                    }
                } else {
                    // Same reset as on focus: clear the flag, restore black text and hide the
                    // server error, then send the code.
                    dialog.isFetchServerErrorMessage = false
                    dialog.context?.getColor(com.torlanix.cms.R.color.cms_color_black)?.let {
                        dialog.getMCarrierEditText().setTextColor(it)
                    }
                    dialog.mServerErrorTextView.visibility = View.INVISIBLE
                    dialog.viewModel.updateCarrierCode(code)
                }
            }
            1 -> {
                val dropDownView = target as ServiceDropDownView
                if (dropDownView.binding.dropDownContent.visibility == View.VISIBLE) {
                    dropDownView.hideDropDown()
                } else {
                    val binding = dropDownView.binding
                    // Both views are made invisible rather than gone, then ShowDropDownRunnable
                    // with code 3 is posted to run later on the background view's queue.
                    binding.dropDownContent.visibility = View.INVISIBLE
                    val background = binding.dropDownBackground
                    background.visibility = View.INVISIBLE
                    background.post(androidx.lifecycle.ShowDropDownRunnable(dropDownView, 3))
                }
            }
            else -> (target as TappableView).performClick()
        }
    }
}
