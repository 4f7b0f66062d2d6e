package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector

import androidx.fragment.app.Fragment

/** The checkout's coupon selector (its screen comes with its area). */
open class CouponSelectorFragment : Fragment()
