package com.torlanix.module.coupon.ui.store

/** The store's coupon page under the name DispatchingClickListener knows it by. */
typealias CouponStorePage = StoreCouponListFragment
