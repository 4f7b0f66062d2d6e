package com.torlanix.module.coupon.router

import android.os.Bundle
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo

/** What the offline-use page shows: the coupon (its info) and, when known, the member coupon's code. */
class CouponOfflineUseActivityArgs(val info: CouponOfflineUseActivityInfo? = null, val code: String? = null) {
    fun toBundle(): Bundle = Bundle().apply {
        info?.let {
            putLong("couponId", it.couponId)
            putLong("shopId", it.shopId)
            putString("couponType", it.couponType.name)
            putString("verificationType", it.verificationType?.name)
            it.memberCouponId?.let { id -> putLong("memberCouponId", id) }
            putBoolean("fromHistory", it.fromHistory)
        }
        putString("code", code)
    }
}
