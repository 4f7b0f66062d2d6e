/*
 * When the carrier field gains focus, the server-error display on the carrier dialog is undone,
 * but only while isFetchServerErrorMessage is set.
 */
package app.listeners2

import android.view.View
import com.torlanix.brivanor.barcode.einvoicecarrier.UpdateEInvoiceCarrierDialog

class CarrierDialogFocusListener(private val dialog: UpdateEInvoiceCarrierDialog) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus && dialog.isFetchServerErrorMessage) {
            // Clearing the flag first makes later focus changes do nothing until an error sets it
            // again.
            dialog.isFetchServerErrorMessage = false

            // change edit text color back to black
            dialog.context?.getColor(com.torlanix.cms.R.color.cms_color_black)?.let {
                dialog.getMCarrierEditText().setTextColor(it)
            }
            // hide the server error message
            dialog.mServerErrorTextView.visibility = View.INVISIBLE
        }
    }
}
