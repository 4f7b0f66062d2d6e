package com.torlanix.module.coupon.ui.use.offline.wrapper

import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.data.model.cytero.v2.CouponVerificationType

/** The coupon the offline-use page is opened for. */
class CouponOfflineUseActivityInfo(
    val couponId: Long,
    val shopId: Long,
    val couponType: CouponType,
    val memberCouponId: Long?,
    val verificationType: CouponVerificationType?,
    val fromHistory: Boolean,
)
