package com.torlanix.module.coupon.router

import android.os.Bundle

class CouponOfflineUseActivityArgs {
    fun toBundle(): Bundle = Bundle()
}
