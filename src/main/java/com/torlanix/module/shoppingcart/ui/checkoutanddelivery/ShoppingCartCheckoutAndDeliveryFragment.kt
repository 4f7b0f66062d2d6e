package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import androidx.fragment.app.Fragment

/** The cart's checkout-and-delivery page (its area brings it). */
class ShoppingCartCheckoutAndDeliveryFragment : Fragment() {
    companion object {
        @JvmField
        var y: Int = 0
    }
}
