package com.torlanix.backinstockalert.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torlanix.R

/** Asks for the e-mail to notify when a sold-out SKU is back; the confirm button checks it first. */
class BackInStockAlertDialogFragment : DialogFragment() {
    interface OnBtnClickListener {
        fun onConfirmClick()
        fun onCancelClick()
    }

    var onBtnClickListener: OnBtnClickListener? = null

    private lateinit var input: EditText

    fun inputEditText(): EditText = input

    fun setInputError(text: String) {
        input.error = text
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        input = EditText(requireContext()).apply {
            id = R.id.back_in_stock_email_input
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.back_in_stock_alert_title)
            .setView(input)
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    override fun onStart() {
        super.onStart()
        // The confirm button stays open on a wrong address: the listener decides when to dismiss.
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { onBtnClickListener?.onConfirmClick() }
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { onBtnClickListener?.onCancelClick() }
    }
}
