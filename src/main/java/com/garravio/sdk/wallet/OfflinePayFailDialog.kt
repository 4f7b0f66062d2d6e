/*
 * Shows a fixed payment-failure alert whose single OK button runs the listener given to
 * setListener. The listener is a plain field, so a recreated dialog has none until it is set
 * again.
 */
package com.garravio.sdk.wallet

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.torlanix.R

/** Tells that a pay code's payment failed; its button runs the listener. */
class OfflinePayFailDialog : DialogFragment() {
    private var listener: (() -> Unit)? = null

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setTitle(R.string.pay_offline_fail_title).setMessage(R.string.pay_offline_fail_desc)
            .setPositiveButton(R.string.ok) { _, _ -> listener?.invoke() }
            .create()
}
