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
 * The card manager's success popup: title and message (arguments arg_title, arg_message), a
 * confirm button and, when a cancel action is set, a cancel button.
 */
class MemberCardOperationSuccessPopup : DialogFragment() {
    var confirmListener: (() -> Unit)? = null
    var cancelListener: (() -> Unit)? = null

    /** The confirm button's action, as its click handler names it. */
    var onButtonClick by ::confirmListener

    lateinit var confirmButton: Button
    lateinit var cancelButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val args = arguments ?: Bundle()
        confirmButton = Button(context).apply {
            setText(R.string.member_popup_confirm)
            setOnClickListener { confirmListener?.invoke() ?: dismiss() }
        }
        cancelButton = Button(context).apply {
            setText(R.string.member_popup_cancel)
            visibility = if (cancelListener == null) View.GONE else View.VISIBLE
            setOnClickListener { cancelListener?.invoke() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = args.getString("arg_title") })
            args.getString("arg_message")?.let { addView(TextView(context).apply { text = it }) }
            addView(confirmButton)
            addView(cancelButton)
        }
    }
}
