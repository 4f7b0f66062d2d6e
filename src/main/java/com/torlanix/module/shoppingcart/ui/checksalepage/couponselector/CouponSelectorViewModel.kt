package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.coupon.CouponWrapper

/** Where the checkout's coupon choices are kept. */
class CouponSelectorRepository {
    private val checkoutInfo = CheckoutInfo()

    fun getCheckoutInfo(): CheckoutInfo = checkoutInfo

    companion object {
        /** The checkout in progress. */
        @JvmStatic
        val instance = CouponSelectorRepository()
    }
}

/** The selector's rows (filled with the checkout area) and where the choices go. */
class CouponSelectorViewModel : ViewModel() {
    val couponWrappers = MutableLiveData<List<CouponWrapper>>()
    val couponRepository = CouponSelectorRepository.instance
}
