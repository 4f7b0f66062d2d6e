package args

import android.os.Bundle

/** The legacy coupon main page's arguments: its page and sub-tab names. */
class CouponMainActivityArg(val page: String, val subTab: String?) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("page", page)
        putString("subTab", subTab)
    }
}
