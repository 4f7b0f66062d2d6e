/*
 * Turns an offline payment state into a dialog on the activity's fragment manager. A null state
 * shows nothing. Success shows a success dialog that carries the result, and every other state
 * shows the failure dialog.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.PaymentFailListener
import app.wallet.ui.PaymentTypeSelector
import dialogs.showSafely

class OfflineResultHandler2(private val fragment: WalletFragment2) : (LoadingState?) -> Unit {
    override fun invoke(paymentState: LoadingState?) {
        paymentState?.let { state ->
            if (state is LoadingState.Success) {
                val successDialog = OfflinePaySuccessDialog()
                successDialog.setPayResult(state)
                WalletFragment2.viewModelOf(fragment)
                // The listener gets the fragment, so actions taken in the dialog are routed back
                // to it.
                successDialog.setListener(PaymentTypeSelector(fragment))
                successDialog.showSafely(fragment.requireActivity().supportFragmentManager, "pay.offline.success")
            } else {
                val failedDialog = OfflinePayFailDialog()
                failedDialog.setListener(PaymentFailListener(fragment))
                failedDialog.showSafely(fragment.requireActivity().supportFragmentManager, "pay.offline.fail")
            }
        }
    }
}
