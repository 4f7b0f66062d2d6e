package com.torlanix.module.coupon.ui.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.clicks.SwitchClickListener
import com.torlanix.R

/** The store's coupon list (plain for now: its coupons come with the coupon area): "more" asks the main screen for the coupon list. */
class StoreCouponListFragment : Fragment() {
    /** The main screen's routing requests: a coupon page and its sub-tab. */
    class MainViewModel : ViewModel() {
        val route = MutableLiveData<Pair<String, String>>()

        fun routeTo(page: String, subTab: String) {
            route.value = page to subTab
        }
    }

    val mainViewModel = MainViewModel()
    lateinit var moreButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        moreButton = Button(requireContext()).apply {
            setText(R.string.store_coupon_more)
            setOnClickListener(SwitchClickListener(this@StoreCouponListFragment, 4))
        }
        return moreButton
    }
}
