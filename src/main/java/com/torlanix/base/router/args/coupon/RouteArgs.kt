package com.torlanix.base.router.args.coupon

import android.os.Bundle

/** The V2 coupon screen's [tab], the coupon kind it shows and, for a custom coupon, its id. */
class CouponMainActivityV2Arg(
    val tab: app.coupon.routing.CouponMainTab? = null,
    val couponType: com.torlanix.data.model.cytero.v2.CouponType = com.torlanix.data.model.cytero.v2.CouponType.All,
    val cyteroCustomId: Long? = null
) {
    fun toBundle(): Bundle = Bundle().apply {
        tab?.let { putInt("tab", it.page) }
        putString("couponType", couponType.name)
        cyteroCustomId?.let { putLong("cyteroCustomId", it) }
    }
}

/** The coupon whose store is to be picked, and its kind (Gift or CyteRoCustom). */
class CouponStoreChooseActivityArg(val couponId: Long = 0, val couponType: com.torlanix.data.model.cytero.v2.CouponType = com.torlanix.data.model.cytero.v2.CouponType.All) {
    fun toBundle(): Bundle = Bundle().apply {
        putLong("couponId", couponId)
        putString("couponType", couponType.name)
    }
}
