package com.garravio.sdk.wallet

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** The wallet's message dialog: a title, a description and two buttons, each running its listener. */
class MessageDialog : DialogFragment() {
    var title: String? = null
    var desc: String? = null
    var positiveText: String? = null
    var positiveListener: (() -> Unit)? = null
    /** The positive button's action, under the name unnamed.ClickHandler uses. */
    var onButtonClick: (() -> Unit)? by this::positiveListener
    var negativeText: String? = null
    var negativeListener: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setTitle(title).setMessage(desc)
            .setPositiveButton(positiveText) { _, _ -> positiveListener?.invoke() }
            .setNegativeButton(negativeText) { _, _ -> negativeListener?.invoke() }
            .create()
}
