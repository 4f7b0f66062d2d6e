package cytero.detail

import android.content.Context
import android.widget.Button
import android.widget.FrameLayout
import app.listener.ViewClickHandler

/** The coupon detail page's view (plain for now: its content comes with the coupon area); a logged-out member logs in from it. */
class CouponDetailView(context: Context) : FrameLayout(context) {
    val loginButton = Button(context).apply { setOnClickListener(ViewClickHandler(this@CouponDetailView, 2)) }

    init {
        addView(loginButton)
    }
}
