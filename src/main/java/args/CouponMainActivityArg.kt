package args

import android.os.Bundle

/** The legacy coupon page's args: its [page] and, where the coupon kind has one, its [subTab]. */
class CouponMainActivityArg(val page: String, val subTab: String?) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("page", page)
        putString("subTab", subTab)
    }
}
