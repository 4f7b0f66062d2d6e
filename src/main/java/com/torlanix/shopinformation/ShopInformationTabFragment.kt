package com.torlanix.shopinformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** The shop's information in tabs (plain for now: its tabs come with its area); it opens on the tab its arguments name. */
class ShopInformationTabFragment : Fragment() {
    val selectedTab: String? get() = arguments?.getString("shop_information_default_tab")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { text = selectedTab }
}
