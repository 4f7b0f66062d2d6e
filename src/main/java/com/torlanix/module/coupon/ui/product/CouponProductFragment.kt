package com.torlanix.module.coupon.ui.product

import androidx.fragment.app.Fragment

/** The coupon product list as a fragment (plain: the build's list is CouponProductActivity; a dialog's button leaves for the coupons). */
class CouponProductFragment : Fragment()
