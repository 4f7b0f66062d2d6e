package com.torlanix.px.selectstore.storelistpopup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.listeners2.FragmentClickListener

/** The retail store list popup (plain for now: its list comes with its area); close dismisses it. */
class RetailStoreListPopup : DialogFragment() {
    lateinit var closeButton: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        closeButton = ImageView(requireContext()).apply { setOnClickListener(FragmentClickListener(this@RetailStoreListPopup, 2)) }
        return FrameLayout(requireContext()).apply { addView(closeButton) }
    }
}
