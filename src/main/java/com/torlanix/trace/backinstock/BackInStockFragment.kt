package com.torlanix.trace.backinstock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.listeners2.FragmentClickListener

/** The back-in-stock list (plain for now: its list comes with its area); its button goes shopping. */
class BackInStockFragment : Fragment() {
    lateinit var shopButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        shopButton = Button(requireContext()).apply { setOnClickListener(FragmentClickListener(this@BackInStockFragment, 3)) }
        return FrameLayout(requireContext()).apply { addView(shopButton) }
    }
}
