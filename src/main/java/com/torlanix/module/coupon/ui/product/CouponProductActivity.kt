package com.torlanix.module.coupon.ui.product

import android.os.Bundle
import android.widget.Button
import com.torlanix.R
import com.torlanix.activity.NyActionBarActivity
import coupon.product.presenter.ClickDispatcher

/** A coupon's product list (plain for now: its presenter comes with the coupon product area), with a back button. */
class CouponProductActivity : NyActionBarActivity() {
    lateinit var backButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backButton = Button(this).apply {
            setText(R.string.coupon_back)
            setOnClickListener(ClickDispatcher(this@CouponProductActivity, 0))
        }
        setContentView(backButton)
    }
}
