/*
 * Builds a message dialog in code: an optional title, the message, a confirm button and a cancel
 * button in a vertical column. The texts come from the arguments that newInstance writes. The
 * eight alias properties are delegated to the two listener slots, so whatever name a caller sets,
 * the buttons read the same value. Listeners should be set before the view is created, because the
 * cancel button's visibility is fixed at that moment.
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
 * The member zone's message popup: a title, a message, a confirm button and, when a cancel
 * action is set, a cancel button. Its callers name the two actions several ways; each pair is
 * the same two slots.
 */
open class NormalCustomPopup : DialogFragment() {
    var confirmListener: (() -> Unit)? = null
    var cancelListener: (() -> Unit)? = null

    /**
     * Each alias below is a property delegate onto one of the two slots above: getting or setting
     * it reads or writes that slot directly.
     */
    var onConfirmClickListener by ::confirmListener
    var onCancelClickListener by ::cancelListener
    var onConfirmClick by ::confirmListener
    var onCancelClick by ::cancelListener
    var confirmAction by ::confirmListener
    var cancelAction by ::cancelListener
    var onPositiveClick by ::confirmListener
    var onDismissError by ::cancelListener

    lateinit var confirmButton: Button
    lateinit var cancelButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val args = arguments ?: Bundle()
        confirmButton = Button(context).apply {
            setText(R.string.member_popup_confirm)
            // With no confirm listener the tap dismisses the popup. With one, only the listener
            // runs, because invoke returns Unit, which is non-null, and dismissal is left to that
            // listener.
            setOnClickListener { confirmListener?.invoke() ?: dismiss() }
        }
        cancelButton = Button(context).apply {
            setText(R.string.member_popup_cancel)
            // Checked once, when the view is built: a cancel listener set after that leaves the
            // button hidden.
            visibility = if (cancelListener == null) View.GONE else View.VISIBLE
            setOnClickListener { cancelListener?.invoke() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // A null title adds no view, so the message becomes the top line. A null message still
            // adds an empty text view.
            args.getString(ARG_TITLE)?.let { addView(TextView(context).apply { text = it }) }
            addView(TextView(context).apply { text = args.getString(ARG_MESSAGE) })
            addView(confirmButton)
            addView(cancelButton)
        }
    }

    /** Makes the popup with a title and a message. */
    object NormalCustomPopupFactory {
        /**
         * Delegates to the companion's newInstance with the same two values.
         */
        fun newInstance(title: String?, message: String?): NormalCustomPopup = NormalCustomPopup.newInstance(title, message)
    }

    companion object {
        const val ARG_TITLE = "arg_title"
        const val ARG_MESSAGE = "arg_message"

        /**
         * Both keys are written even when their value is null. The view treats a null title the
         * same as a missing one.
         */
        fun newInstance(title: String? = null, message: String? = null): NormalCustomPopup = NormalCustomPopup().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_MESSAGE, message)
            }
        }
    }
}
