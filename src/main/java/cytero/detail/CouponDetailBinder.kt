package cytero.detail

import android.view.View

/** Fills the detail page's sections for one kind of coupon, then shows the given view. */
interface CouponDetailBinder {
    fun bindView(view: View?)
}
