package com.torlanix.module.coupon.ui.my

import android.os.Bundle

/** A page of the legacy coupon screen: its tab title, its fragment's class name and arguments. */
class CouponPage(val title: String, val className: String, val arguments: Bundle?)
