package com.garravio.sdk.wallet

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** The wallet's message dialog, plain for now: a message and one button that runs [onButtonClick]. */
class MessageDialog : DialogFragment() {
    var message: String = ""
    var buttonText: String = ""
    var onButtonClick: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(buttonText) { _, _ -> onButtonClick?.invoke() }.create()
}
