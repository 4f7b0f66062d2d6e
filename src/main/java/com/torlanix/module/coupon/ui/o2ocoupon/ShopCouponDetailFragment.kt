package com.torlanix.module.coupon.ui.o2ocoupon

import androidx.fragment.app.Fragment
import com.torlanix.data.model.php.PhpCouponItem

/** The store's coupon page (plain: its list comes with the store coupons); keeps the coupon tapped. */
class ShopCouponDetailFragment : Fragment() {
    var selectedCoupon: PhpCouponItem? = null
        private set

    fun onCouponClick(item: PhpCouponItem) {
        selectedCoupon = item
    }
}
