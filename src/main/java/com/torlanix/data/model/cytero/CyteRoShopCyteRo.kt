package com.torlanix.data.model.cytero

/** One shop's e-coupons. */
class CyteRoShopCyteRo {
    @JvmField
    var CyteRoList: ArrayList<CyteRoCoupon>? = null
}
