package com.torlanix.module.coupon.ui.view.ticket

import android.content.Context
import android.widget.Button
import android.widget.FrameLayout
import app.melrabex.RouteClickListener
import com.torlanix.R

/** A coupon ticket with its action button; its other content comes with the coupon area. */
class CouponTicketView(context: Context) : FrameLayout(context) {
    val button = Button(context).apply { setText(R.string.coupon_ticket_button) }

    init {
        addView(button)
    }

    /** What the ticket's button does. */
    fun setOnButtonClick(listener: () -> Unit) {
        button.setOnClickListener(RouteClickListener(listener, 1))
    }
}
