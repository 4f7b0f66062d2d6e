package com.torlanix.brivanor.barcode.einvoicecarrier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.listeners2.ActionClickListener
import app.listeners2.FragmentClickListener
import com.torlanix.R

/**
 * The prompt to set an e-invoice carrier (plain for now: its content comes with its area). The
 * primary and secondary buttons tell [listener] and close.
 */
class EInvoiceCarrierDialogFragment : DialogFragment() {
    var listener: EInvoiceCarrierDialogListener? = null
    lateinit var primaryButton: Button
    lateinit var secondaryButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        primaryButton = Button(requireContext()).apply { setOnClickListener(FragmentClickListener(this@EInvoiceCarrierDialogFragment, 0)) }
        secondaryButton = Button(requireContext()).apply {
            setText(R.string.post_notification_later)
            setOnClickListener(ActionClickListener(this@EInvoiceCarrierDialogFragment, 0))
        }
        return LinearLayout(requireContext()).apply {
            addView(primaryButton)
            addView(secondaryButton)
        }
    }
}
