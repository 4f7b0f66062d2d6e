/*
 * Turns an offline-pay error into a dialog on the fragment's activity. Each error kind picks its
 * own title, description and confirm action. Five kinds use the activity's show helper. The empty
 * credit card kind builds a two-button MessageDialog instead.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.MessageDialog
import com.garravio.sdk.wallet.PayOfflineError
import com.garravio.sdk.wallet.WalletFragment
import dialog.showDialog

class ErrorDialogHandler(private val fragment: WalletFragment) : (PayOfflineError?) -> Unit {
    override fun invoke(error: PayOfflineError?) {
        // A null error means nothing to report, so no dialog is shown.
        if (error == null) return

        when (error) {
            // Only a description is set, so no positive listener is passed.
            PayOfflineError.SystemTempError -> {
                fragment.requireActivity().show(
                    desc = fragment.getString(R.string.error_dialog_system_description),
                )
            }
            // Same description as the temporary case, but with an explicit empty positive
            // listener, so confirming does nothing beyond what show itself does.
            PayOfflineError.SystemFatalError -> {
                fragment.requireActivity().show(
                    desc = fragment.getString(R.string.error_dialog_system_description),
                    positiveListener = {},
                )
            }
            PayOfflineError.QRCodeError -> {
                fragment.requireActivity().show(
                    title = fragment.getString(R.string.dialog_qr_code_error_title),
                    desc = fragment.getString(R.string.dialog_qr_code_error_desc),
                )
            }
            PayOfflineError.MethodError -> {
                fragment.requireActivity().show(
                    desc = fragment.getString(R.string.dialog_desc_method_error),
                )
            }
            // Confirming re-runs the fragment's registration status check rather than only closing
            // the dialog.
            PayOfflineError.CodeExpired -> {
                fragment.requireActivity().show(
                    title = fragment.getString(R.string.pay_offline_code_expired_title),
                    desc = fragment.getString(R.string.pay_offline_code_expired_desc),
                    positiveListener = { fragment.checkRegisterStatus() },
                )
            }
            // Offers two choices: add a credit card through the verify flow, or go back to the
            // wallet.
            PayOfflineError.EmptyCreditCard -> {
                MessageDialog().apply {
                    title = fragment.getString(R.string.dialog_no_credit_card_title)
                    desc = fragment.getString(R.string.dialog_no_credit_card_desc)
                    positiveText = fragment.getString(R.string.pay_offline_add_credit_card)
                    positiveListener = { fragment.goCreditCardVerifies() }
                    negativeText = fragment.getString(R.string.dialog_return)
                    // The dialog is shown through the activity's support fragment manager under
                    // the tag "empty.credit.card".
                    negativeListener = { fragment.returnWallet() }
                }.showDialog(
                    fm = fragment.requireActivity().supportFragmentManager,
                    tag = "empty.credit.card"
                )
            }
        }
    }
}
