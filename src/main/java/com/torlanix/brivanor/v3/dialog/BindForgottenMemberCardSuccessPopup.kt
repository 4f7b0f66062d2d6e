/*
 * Shows a dialog with one result line and, under it, a confirm button and a cancel button in a
 * vertical column. The result line is formatted from two count strings in the arguments. The
 * cancel button calls cancelListener itself, while the confirm tap goes through a
 * NavigationClickListener built with this popup and 1. onFirstButtonClick and onSecondButtonClick
 * read and write the same two slots as confirmListener and cancelListener.
 */
package com.torlanix.brivanor.v3.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.torlanix.R

/**
 * Some forgotten cards were bound and some not (arguments arg_success_count, arg_fail_count):
 * the first button confirms, the second closes.
 */
class BindForgottenMemberCardSuccessPopup : DialogFragment() {
    var confirmListener: (() -> Unit)? = null
    var cancelListener: (() -> Unit)? = null
    /**
     * Delegated to confirmListener, so setting either name replaces the value seen through both.
     */
    var onFirstButtonClick by ::confirmListener
    var onSecondButtonClick by ::cancelListener

    lateinit var confirmButton: Button
    lateinit var cancelButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // With no arguments an empty Bundle is used, so both counts read as null and the message
        // is formatted with null in their place.
        val args = arguments ?: Bundle()
        confirmButton = Button(context).apply {
            setText(R.string.member_popup_confirm)
            setOnClickListener(app.evlalin.NavigationClickListener(this@BindForgottenMemberCardSuccessPopup, 1))
        }
        cancelButton = Button(context).apply {
            setText(R.string.member_popup_cancel)
            // With no cancel listener a tap does nothing, and this handler never dismisses the
            // popup itself.
            setOnClickListener { cancelListener?.invoke() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                text = getString(R.string.member_card_forget_bind_result, args.getString("arg_success_count"), args.getString("arg_fail_count"))
            })
            addView(confirmButton)
            addView(cancelButton)
        }
    }
}
