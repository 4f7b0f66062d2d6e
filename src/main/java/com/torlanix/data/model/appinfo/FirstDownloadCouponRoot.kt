package com.torlanix.data.model.appinfo

import com.torlanix.data.model.cytero.CyteRoCoupon

/** The e-coupons the shop gives for the app's first start. */
class FirstDownloadCouponRoot(val returnCode: String?, val data: List<CyteRoCoupon>?)
