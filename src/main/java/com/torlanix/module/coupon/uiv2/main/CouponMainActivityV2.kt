package com.torlanix.module.coupon.uiv2.main

import com.torlanix.activity.NyActionBarActivity

/** A routed screen, plain for now: its content comes with its area. */
class CouponMainActivityV2 : NyActionBarActivity()
