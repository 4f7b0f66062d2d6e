/*
 * Shows the card-point transfer sheet as a dialog whose whole view is one close button. The
 * button's tap goes to a ClickDispatcher built with this fragment and 1, so what a tap does is
 * decided there.
 */
package com.torlanix.brivanor.v3.cardmanager.pointtransfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.ui.click.ClickDispatcher
import com.torlanix.R

/** The card-point transfer sheet (plain for now: its content comes with the member cards): closes. */
class CardPointTransferBottomSheet : DialogFragment() {
    lateinit var closeButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new button is made on each onCreateView, so closeButton refers to the current view's
        // button only once this has run.
        closeButton = Button(requireContext()).apply {
            setText(R.string.member_barcode_close)
            setOnClickListener(ClickDispatcher(this@CardPointTransferBottomSheet, 1))
        }
        return closeButton
    }
}
