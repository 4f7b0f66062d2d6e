/*
 * Builds a platform AlertDialog from the fragment's argument bundle. Click listeners are assigned
 * to the public fields before the dialog is created.
 */
package com.torlanix.base.views.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * An alert built from its arguments ("title", "message", "cancelable", "positiveButtonText",
 * "negativeButtonText"); a null button text leaves that button out.
 */
class AlertDialogFragment : DialogFragment() {
    @JvmField
    var positiveListener: DialogInterface.OnClickListener? = null

    @JvmField
    var negativeListener: DialogInterface.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // Cancelable unless the arguments say false; requireArguments throws when no bundle was
        // set.
        isCancelable = args.getBoolean("cancelable", true)
        val builder = AlertDialog.Builder(requireActivity())
            .setTitle(args.getString("title"))
            .setMessage(args.getString("message"))
        // The listener is read only here, so one assigned after creation, or lost when the
        // fragment is recreated, is never called.
        args.getString("positiveButtonText")?.let { builder.setPositiveButton(it, positiveListener) }
        args.getString("negativeButtonText")?.let { builder.setNegativeButton(it, negativeListener) }
        return builder.create()
    }
}
