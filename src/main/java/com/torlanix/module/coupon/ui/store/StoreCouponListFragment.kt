package com.torlanix.module.coupon.ui.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import app.coupon.routing.CouponMainTab
import app.coupon.routing.CouponRouter
import app.ui.clicks.SwitchClickListener
import com.torlanix.R
import com.torlanix.data.model.cytero.v2.CouponType
import stopby.StopByPage

/** The store's coupon page (plain for now: its coupons come with the coupon area): "more" opens the coupon list. */
class StoreCouponListFragment : Fragment() {
    /** Opens a coupon page (by its link name) on a sub-tab (the legacy coupon kind) through the coupon router. */
    inner class CouponPageRequests {
        fun routeTo(page: String, subTab: String) {
            val tab = CouponMainTab.valueOf(StopByPage.values().first { it.stopByScheme == page }.name)
            // "Coupon" is the store coupons' legacy sub-tab (see CouponRouter).
            val type = if (subTab == "Coupon") CouponType.Store else CouponType.All
            CouponRouter(requireContext()).buildCouponMainRoute(tab, type).navigate(requireContext())
        }

        fun navigateTo(page: String, subTab: String) = routeTo(page, subTab)
    }

    val mainViewModel = CouponPageRequests()
    val navigator = mainViewModel
    lateinit var moreButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        moreButton = Button(requireContext()).apply {
            setText(R.string.store_coupon_more)
            setOnClickListener(SwitchClickListener(this@StoreCouponListFragment, 4))
        }
        return moreButton
    }
}
