/*
 * Shows a dialog with two stacked buttons, unbind-and-transfer and close. Their taps are handed to
 * a SwitchClickListener and a DispatchingClickListener, each built with this popup and 2.
 * onClickAction holds the action a caller supplies; this class does not call it itself.
 */
package com.torlanix.brivanor.v3.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import app.ui.listitem.DispatchingClickListener
import androidx.fragment.app.DialogFragment
import app.ui.clicks.SwitchClickListener
import com.torlanix.R

/** The unbind-and-transfer-points popup (plain for now): its action button runs [onClickAction]. */
class UnbindAndTransferPointMemberCardPopup : DialogFragment() {
    var onClickAction: (() -> Unit)? = null
    lateinit var actionButton: Button
    lateinit var closeButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both buttons are recreated with each view and replace the earlier references held in the
        // lateinit fields.
        actionButton = Button(requireContext()).apply {
            setText(R.string.member_card_unbind_and_transfer)
            setOnClickListener(SwitchClickListener(this@UnbindAndTransferPointMemberCardPopup, 2))
        }
        closeButton = Button(requireContext()).apply {
            setText(R.string.member_barcode_close)
            setOnClickListener(DispatchingClickListener(this@UnbindAndTransferPointMemberCardPopup, 2))
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(actionButton)
            addView(closeButton)
        }
    }
}
