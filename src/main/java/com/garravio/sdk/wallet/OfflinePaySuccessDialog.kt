package com.garravio.sdk.wallet

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.torlanix.R

/** Tells that a pay code was paid: the amount, what the pay type paid and when; its button runs the listener. */
class OfflinePaySuccessDialog : DialogFragment() {
    var payResult: LoadingState.Success? = null
        private set
    private var listener: (() -> Unit)? = null

    fun setPayResult(result: LoadingState.Success) {
        payResult = result
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    /** The amount, the amount paid with its pay type and the time, one a line. */
    val message: String
        get() = payResult?.let { paid ->
            listOfNotNull(paid.amountDisplay, paid.amountRaw?.let { "${paid.amountPayType.name}: $it" }, paid.expiresAtDisplay).joinToString("\n")
        }.orEmpty()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setTitle(R.string.pay_offline_success_title).setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ -> listener?.invoke() }
            .create()
}
