/*
 * Builds a two-button dialog in code. onCreateView creates both buttons, gives each a click
 * listener built from this fragment and the index 0, and stacks them in a LinearLayout that
 * becomes the dialog's view. The opener sets [listener]; this class never calls it itself.
 */
package com.torlanix.brivanor.barcode.einvoicecarrier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.listeners2.CoordinatedClickListener
import app.listeners2.FragmentActionClickListener

/**
 * Shown when the carrier code is set (plain for now: its content comes with its area). Each button
 * tells [listener] and closes.
 */
class FinishedUpdateEInvoiceCarrierDialog : DialogFragment() {
    /**
     * Null until the opener sets it. It is a plain field, so it is null again after the system
     * re-creates the fragment.
     */
    var listener: EInvoiceCarrierDialogListener? = null
    /**
     * Set only in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var primaryButton: Button
    lateinit var secondaryButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The two buttons differ only in their listener class. Both listeners get this fragment
        // and 0, and neither button gets any text here.
        primaryButton = Button(requireContext()).apply { setOnClickListener(CoordinatedClickListener(this@FinishedUpdateEInvoiceCarrierDialog, 0)) }
        secondaryButton = Button(requireContext()).apply { setOnClickListener(FragmentActionClickListener(this@FinishedUpdateEInvoiceCarrierDialog, 0)) }
        return LinearLayout(requireContext()).apply {
            addView(primaryButton)
            addView(secondaryButton)
        }
    }
}
