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

class CouponStoreChooseActivityArg {
    fun toBundle(): Bundle = Bundle()
}
