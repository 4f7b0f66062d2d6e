package com.torlanix.module.coupon.ui.view.ticket

import android.content.Context
import android.widget.FrameLayout

/** A coupon ticket; its content comes with the coupon area. */
class CouponTicketView(context: Context) : FrameLayout(context)
