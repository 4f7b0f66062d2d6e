package com.torlanix.module.coupon.ui.main

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerTabStrip
import androidx.viewpager.widget.ViewPager
import app.coupon.ui.CouponPagerAdapter
import com.torlanix.R
import com.torlanix.module.coupon.ui.my.MyCouponFragment
import config.CouponScope

/**
 * The legacy coupon screen (CouponRouter's route while the shop's LegacyCouponList toggle is on): its pages are the
 * first commit's legacy my-coupon pages, all coupons and the shop's own; the route's sub tab "cytero" opens the second.
 * The legacy coupon list and history have no page in the first commit.
 */
class CouponMainActivity : AppCompatActivity() {
    lateinit var pager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pager = ViewPager(this).apply { id = View.generateViewId() }
        pager.addView(PagerTabStrip(this), ViewPager.LayoutParams().apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.TOP
        })
        setContentView(pager)
        val pages = arrayListOf(
            MyCouponFragment.page(getString(R.string.coupon_main_tab_my_coupon), CouponScope.All),
            MyCouponFragment.page(getString(R.string.my_coupon_page_shop), CouponScope.CYTERO),
        )
        pager.adapter = CouponPagerAdapter(this, supportFragmentManager, pages)
        if (intent.getStringExtra("subTab") == "cytero") pager.currentItem = 1
    }
}
