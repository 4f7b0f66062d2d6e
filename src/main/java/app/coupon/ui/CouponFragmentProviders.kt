package app.coupon.ui

import androidx.fragment.app.Fragment
import app.coupon.data.CouponDataService
import app.coupon.data.CouponNavigatorApi
import couponpresenter.CouponPresenter
import dagger.internal.Factory
import javax.inject.Provider

/** Makes a coupon fragment's screen presenter, with the data service as its message manager. */
class CouponFragmentProvider(
    private val fragmentHolder: Factory<*>,
    private val dataService: Provider<CouponDataService>,
) : Factory<CouponPresenter> {
    override fun get(): CouponPresenter =
        CouponPresenter((fragmentHolder.get() as Fragment).requireActivity()).apply { msgManager = dataService.get() }
}

/** Makes a coupon fragment's list presenter with the module's navigator. */
class CouponFragmentStore(
    private val fragmentHolder: Factory<*>,
    private val navigator: Provider<CouponNavigatorApi>,
) : Factory<CouponFragmentPresenter> {
    override fun get(): CouponFragmentPresenter = CouponFragmentPresenter(fragmentHolder.get() as Fragment, navigator.get())
}
