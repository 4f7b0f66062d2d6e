package com.torlanix.data.model.cytero

/** The e-coupons the member holds, by shop. */
class CyteRoShopCyteRoList {
    @JvmField
    var ShopCyteRoList: ArrayList<CyteRoShopCyteRo?>? = null
}
