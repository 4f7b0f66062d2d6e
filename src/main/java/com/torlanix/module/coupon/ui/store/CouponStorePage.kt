package com.torlanix.module.coupon.ui.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.listitem.DispatchingClickListener
import com.torlanix.R

/** The store's coupon page (plain for now: its coupons come with the coupon area): "more" asks for the coupon list. */
class CouponStorePage : Fragment() {
    /** The page's navigation requests: a coupon page and its sub-tab. */
    class Navigator : ViewModel() {
        val route = MutableLiveData<Pair<String, String>>()

        fun navigateTo(page: String, subTab: String) {
            route.value = page to subTab
        }
    }

    val navigator = Navigator()
    lateinit var moreButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        moreButton = Button(requireContext()).apply {
            setText(R.string.store_coupon_more)
            setOnClickListener(DispatchingClickListener(this@CouponStorePage, 3))
        }
        return moreButton
    }
}
