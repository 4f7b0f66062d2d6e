/*
 * Builds an AlertDialog from its arguments: the big title, title and sub-title joined by line
 * breaks, an optional icon, and one positive button labelled PositiveText.
 */
package com.torlanix.views

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** The shop-home coupon dialog: big title, title, sub-title and one button. */
class ShopHomeDialogFragment : DialogFragment() {
    var onBtnClickListener: View.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // Null or empty parts are dropped, so two given lines produce one line break and no blank
        // lines.
        val text = listOf(
            args.getString("ShopHomeDialogFragment.BigTittle"),
            args.getCharSequence("ShopHomeDialogFragment.Tittle")?.toString(),
            args.getString("ShopHomeDialogFragment.SubTittle"),
        ).filter { !it.isNullOrEmpty() }.joinToString("\n")
        val builder = AlertDialog.Builder(requireContext()).setMessage(text)
        if (args.containsKey("ShopHomeDialogFragment.IMAGE")) builder.setIcon(args.getInt("ShopHomeDialogFragment.IMAGE"))
        // The button is wired in the show listener, once getButton can return it. Its click runs
        // onBtnClickListener, if one is set, then dismisses.
        return builder.setPositiveButton(args.getString("ShopHomeDialogFragment.PositiveText"), null).create().apply {
            setOnShowListener {
                getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { v ->
                    onBtnClickListener?.onClick(v)
                    dismiss()
                }
            }
        }
    }
}
