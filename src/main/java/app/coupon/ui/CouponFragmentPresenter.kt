package app.coupon.ui

import androidx.fragment.app.Fragment
import app.coupon.data.CouponNavigatorApi

/** A legacy coupon list fragment's presenter: the fragment and the navigator that opens other lists. */
class CouponFragmentPresenter(val fragment: Fragment, val navigator: CouponNavigatorApi) {
    /** The kind of coupon list the fragment shows; null for the shop's coupon list. */
    var l: CouponListType? = null
}
