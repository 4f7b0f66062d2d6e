/*
 * Handles the back-in-stock dialog's buttons. On confirm it checks the typed email: an empty field
 * gets a required-input error, and an address EmailValidator rejects gets a format error. Only a
 * valid address is passed to BackInStockHelper.updateBackInStock, and the dialog then closes.
 * Cancel just closes the dialog.
 */
package com.torlanix.backinstockalert.dialog

import app.listeners.StringResources
import app.util.EmailValidator

/**
 * BackInStockHelper passes the same fragment as both dialog and view, so error messages and
 * dismissal act on one dialog.
 */
class BackInStockAlertClickListener(
    private val dialog: BackInStockAlertDialogFragment,
    private val view: BackInStockAlertDialogFragment,
    private val controller: BackInStockHelper,
    private val salePageId: String,
    private val skuId: String,
) : BackInStockAlertDialogFragment.OnBtnClickListener {

    override fun onConfirmClick() {
        if (dialog.inputEditText().text.toString().isEmpty()) {
            dialog.setInputError(view.context?.getString(StringResources.required_input) ?: "")
        } else if (EmailValidator.isValid(dialog.inputEditText().text.toString())) {
            controller.updateBackInStock(
                salePageId = salePageId,
                skuId = skuId,
                email = dialog.inputEditText().text.toString()
            )
            view.dismiss()
        } else {
            dialog.setInputError(view.context?.getString(StringResources.format_error) ?: "")
        }
    }

    override fun onCancelClick() {
        view.dismiss()
    }
}
