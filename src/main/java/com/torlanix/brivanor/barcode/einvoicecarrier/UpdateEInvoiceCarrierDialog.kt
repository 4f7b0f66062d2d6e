package com.torlanix.brivanor.barcode.einvoicecarrier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.listeners2.CarrierDialogFocusListener
import app.listeners2.MultiActionClickListener

/** The carrier code the member asked to set (its sending comes with the e-invoice area). */
class UpdateEInvoiceCarrierViewModel : ViewModel() {
    val requestedCode = MutableLiveData<String>()

    fun updateCarrierCode(code: String) {
        requestedCode.value = code
    }
}

/**
 * Asks for the e-invoice carrier code (plain for now: its content comes with its area). Confirm
 * checks the code and asks the view model to set it; an error shows under the field in red until
 * the field is focused again.
 */
class UpdateEInvoiceCarrierDialog : DialogFragment() {
    val viewModel: UpdateEInvoiceCarrierViewModel by lazy { ViewModelProvider(this)[UpdateEInvoiceCarrierViewModel::class.java] }
    var isFetchServerErrorMessage = false

    /** Told when the carrier prompt is confirmed (salepage.list.ClickDispatcher kind 1). */
    fun interface Callback {
        fun onConfirm()
    }

    var callback: Callback? = null
    lateinit var mServerErrorTextView: TextView
    lateinit var confirmButton: Button
    private lateinit var carrierEditText: EditText

    fun getMCarrierEditText(): EditText = carrierEditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        carrierEditText = EditText(requireContext()).apply { onFocusChangeListener = CarrierDialogFocusListener(this@UpdateEInvoiceCarrierDialog) }
        mServerErrorTextView = TextView(requireContext()).apply { visibility = View.INVISIBLE }
        confirmButton = Button(requireContext()).apply { setOnClickListener(MultiActionClickListener(this@UpdateEInvoiceCarrierDialog, 0)) }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(carrierEditText)
            addView(mServerErrorTextView)
            addView(confirmButton)
        }
    }

    fun showErrorMessage(message: String) {
        isFetchServerErrorMessage = true
        carrierEditText.setTextColor(requireContext().getColor(com.torlanix.R.color.cms_color_red))
        mServerErrorTextView.text = message
        mServerErrorTextView.visibility = View.VISIBLE
    }
}
