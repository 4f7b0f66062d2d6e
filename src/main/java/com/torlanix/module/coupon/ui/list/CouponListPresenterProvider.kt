package com.torlanix.module.coupon.ui.list

import android.app.Activity
import app.coupon.data.CouponNavigatorApi
import com.torlanix.module.coupon.service.CouponManager
import dagger.internal.Factory
import javax.inject.Provider

/** Makes the legacy coupon list's presenter for the activity, through the list's presenter factory. */
class CouponListPresenterProvider(
    private val activity: Factory<*>,
    private val navigator: Provider<CouponNavigatorApi>,
    private val couponManager: Provider<CouponManager>,
    private val factory: Factory<CouponListPresenter.Factory>,
) : Factory<CouponListPresenter> {
    override fun get(): CouponListPresenter = factory.get().create(activity.get() as Activity)
}
