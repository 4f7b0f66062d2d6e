package com.torlanix.base.router.args.coupon

import android.os.Bundle

class CouponMainActivityV2Arg(
    val tab: app.coupon.routing.CouponMainTab? = null,
    val couponType: com.torlanix.data.model.cytero.v2.CouponType? = null,
    val cyteRoCustomId: Long? = null,
) {
    fun toBundle(): Bundle = Bundle().apply {
        tab?.let { putInt("tab", it.page) }
        couponType?.let { putString("couponType", it.name) }
        cyteRoCustomId?.let { putLong("cyteRoCustomId", it) }
    }
}

class CouponStoreChooseActivityArg {
    fun toBundle(): Bundle = Bundle()
}
