package com.torlanix.module.coupon.ui.point

import android.os.Bundle
import android.widget.Button
import app.jalbevik.listeners.ToolboxOrCouponClickListener
import com.torlanix.R
import com.torlanix.activity.NyActionBarActivity

/** The point-exchange coupon list (plain for now: its coupons come with the coupon area); leads to the member's collected coupons. */
class CouponPointExchangeListActivity : NyActionBarActivity() {
    lateinit var collectedButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        collectedButton = Button(this).apply {
            setText(R.string.coupon_point_exchange_collected)
            setOnClickListener(ToolboxOrCouponClickListener(this@CouponPointExchangeListActivity, 1))
        }
        setContentView(collectedButton)
    }
}
