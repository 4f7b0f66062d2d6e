package com.torlanix.brivanor.v3.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.ui.clicks.SwitchClickListener
import com.torlanix.R

/** The unbind-and-transfer-points popup (plain for now): its action button runs [onClickAction]. */
class UnbindAndTransferPointMemberCardPopup : DialogFragment() {
    var onClickAction: (() -> Unit)? = null
    lateinit var actionButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        actionButton = Button(requireContext()).apply {
            setText(R.string.member_card_unbind_and_transfer)
            setOnClickListener(SwitchClickListener(this@UnbindAndTransferPointMemberCardPopup, 2))
        }
        return actionButton
    }
}
