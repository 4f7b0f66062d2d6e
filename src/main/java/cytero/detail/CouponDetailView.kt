package cytero.detail

import android.content.Context
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.listener.ViewClickHandler
import app.ui.click.ClickActionListener
import app.ui.clicks.SwitchClickListener
import app.ui.clicks.TargetClickListener
import com.torlanix.R

/**
 * The coupon detail page's view (plain for now: its content comes with the coupon area); a
 * logged-out member logs in from it; it reloads, runs the coupon's action, tells the once-an-order rule.
 */
class CouponDetailView(context: Context) : FrameLayout(context) {
    /** The page's loads; the coupon area sets it. */
    fun interface Presenter {
        fun refresh()
    }

    var presenter: Presenter = Presenter {}

    /** The coupon's action (collect or use); the coupon area sets it. */
    var actionCallback: (() -> Unit)? = null

    val loginButton = Button(context).apply { setOnClickListener(ViewClickHandler(this@CouponDetailView, 2)) }
    val retryButton = Button(context).apply {
        setText(R.string.coupon_detail_retry)
        setOnClickListener(TargetClickListener(this@CouponDetailView, 1))
    }
    val actionButton = Button(context).apply { setOnClickListener(SwitchClickListener(this@CouponDetailView, 3)) }
    val onceAnOrderButton = Button(context).apply { setOnClickListener(ClickActionListener(this@CouponDetailView, 1)) }

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(loginButton)
            addView(retryButton)
            addView(actionButton)
            addView(onceAnOrderButton)
        })
    }

    fun onActionClick() {
        actionCallback?.invoke()
    }
}
