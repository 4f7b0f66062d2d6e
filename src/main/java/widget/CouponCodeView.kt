package widget

import android.content.Context
import android.widget.TextView

/** A collected coupon's verification code, shown on its detail page. */
class CouponCodeView(context: Context) : TextView(context) {
    fun setCode(code: String) {
        text = code
    }
}
