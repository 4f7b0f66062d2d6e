package com.torlanix.brivanor.evlalin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.ui.listitem.DispatchingClickListener
import com.torlanix.R

/** Says the LINE account is bound (plain for now: its content comes with its area); its button closes it. */
class LineBindingSuccessPopup : DialogFragment() {
    lateinit var closeButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        closeButton = Button(requireContext()).apply {
            setText(R.string.member_barcode_close)
            setOnClickListener(DispatchingClickListener(this@LineBindingSuccessPopup, 1))
        }
        return closeButton
    }
}
