package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.listeners2.CoordinatedClickListener

/** The checkout's coupon selector (its list comes with its area); confirm keeps the choices and goes back. */
open class CouponSelectorFragment : Fragment() {
    val viewModel: CouponSelectorViewModel by lazy { ViewModelProvider(this)[CouponSelectorViewModel::class.java] }
    lateinit var confirmButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        confirmButton = Button(requireContext()).apply { setOnClickListener(CoordinatedClickListener(this@CouponSelectorFragment, 3)) }
        return FrameLayout(requireContext()).apply { addView(confirmButton) }
    }
}
