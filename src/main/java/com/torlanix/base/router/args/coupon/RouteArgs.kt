package com.torlanix.base.router.args.coupon

import android.os.Bundle

class CouponMainActivityV2Arg {
    fun toBundle(): Bundle = Bundle()
}

class CouponStoreChooseActivityArg {
    fun toBundle(): Bundle = Bundle()
}
