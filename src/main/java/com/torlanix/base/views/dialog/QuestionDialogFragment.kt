/*
 * Builds an AppCompat AlertDialog whose two buttons come from the argument bundle. Cancellation
 * goes to a listener kept apart from the button listeners.
 */
package com.torlanix.base.views.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A question dialog: title, message and two buttons from its arguments, each with its listener (setListener: one for both). */
class QuestionDialogFragment : DialogFragment() {
    var positiveListener: DialogInterface.OnClickListener? = null
    var negativeListener: DialogInterface.OnClickListener? = null
    private var cancelListener: DialogInterface.OnCancelListener? = null

    /**
     * Both buttons share this listener, which can tell them apart by the which value it receives.
     */
    fun setListener(listener: DialogInterface.OnClickListener?) {
        positiveListener = listener
        negativeListener = listener
    }

    fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        cancelListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // The button listeners are read here, so they must be assigned before the dialog is
        // created.
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title"))
            .setMessage(args.getString("message"))
            .setPositiveButton(args.getString("positiveButtonText"), positiveListener)
            .setNegativeButton(args.getString("negativeButtonText"), negativeListener)
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs after the fragment's own cancel handling. A back press or an outside tap on a
        // cancelable dialog reaches here; a button click does not.
        cancelListener?.onCancel(dialog)
    }
}
