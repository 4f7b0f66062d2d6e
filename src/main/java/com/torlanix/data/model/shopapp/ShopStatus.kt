package com.torlanix.data.model.shopapp

/** Whether the shop has the app switched on. */
class ShopStatus {
    @JvmField
    var IsEnable: Boolean = true
}
