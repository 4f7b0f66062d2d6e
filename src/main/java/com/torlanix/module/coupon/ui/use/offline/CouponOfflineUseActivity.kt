package com.torlanix.module.coupon.ui.use.offline

import com.torlanix.activity.NyActionBarActivity

/** A routed screen, plain for now: its content comes with its area. */
class CouponOfflineUseActivity : NyActionBarActivity()
