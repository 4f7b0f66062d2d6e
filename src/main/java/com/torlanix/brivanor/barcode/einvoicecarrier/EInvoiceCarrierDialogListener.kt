package com.torlanix.brivanor.barcode.einvoicecarrier

/** Told which button of an e-invoice carrier dialog was pressed (the dialog then closes). */
interface EInvoiceCarrierDialogListener {
    fun onPrimaryClick()
    fun onSecondaryClick()
}
