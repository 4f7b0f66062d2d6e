package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist

/** Which stores the cart's store list shows; [value] travels to the list screen. */
enum class StoreListType(val value: Int) {
    Pickup(0),
    Delivery(1),
}
