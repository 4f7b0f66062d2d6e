package app.coupon.ui

/** A legacy coupon list page's presenter, which loads the page when it comes back into view. */
interface CouponPresenter {
    fun onResume()
}
