package cytero.detail

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.listener.ViewClickHandler
import app.ui.click.ClickActionListener
import app.ui.clicks.SwitchClickListener
import app.ui.clicks.TargetClickListener
import com.torlanix.R
import couponmodel.Coupon

/**
 * The coupon detail page's view (plain for now: its binders come with the coupon area): the
 * coupon's name, message and offline outer code, or the loading, error or empty view; a
 * logged-out member logs in from it; it reloads, runs the coupon's action, tells the once-an-order rule.
 */
class CouponDetailView(context: Context) : FrameLayout(context), CouponView {
    val loginButton = Button(context).apply { setOnClickListener(ViewClickHandler(this@CouponDetailView, 2)) }
    lateinit var presenter: CouponDetailPresenter

    /** The coupon's action (collect or use); the coupon area sets it. */
    var actionCallback: (() -> Unit)? = null
    val retryButton = Button(context).apply {
        setText(R.string.coupon_detail_retry)
        setOnClickListener(TargetClickListener(this@CouponDetailView, 1))
    }
    val actionButton = Button(context).apply { setOnClickListener(SwitchClickListener(this@CouponDetailView, 3)) }
    val onceAnOrderButton = Button(context).apply { setOnClickListener(ClickActionListener(this@CouponDetailView, 1)) }
    var coupon: Coupon? = null
    val nameView = TextView(context)
    val messageView = TextView(context)
    val outerCodeView = TextView(context)
    val contentView = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(nameView)
        addView(messageView)
        addView(outerCodeView)
        addView(loginButton)
        addView(actionButton)
        addView(onceAnOrderButton)
    }

    fun onActionClick() {
        actionCallback?.invoke()
    }
    val loadingView = ProgressBar(context)
    val errorView = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(TextView(context).apply { setText(R.string.coupon_detail_error) })
        addView(retryButton)
    }
    val emptyView = TextView(context).apply { setText(R.string.coupon_detail_empty) }

    init {
        listOf(contentView, loadingView, errorView, emptyView).forEach(::addView)
        switchToView(contentView)
    }

    /** Shows only the given one of the content, loading, error and empty views. */
    fun switchToView(shown: View) {
        listOf(contentView, loadingView, errorView, emptyView).forEach { it.visibility = if (it === shown) View.VISIBLE else View.GONE }
    }

    fun bindCoupon(coupon: Coupon) {
        this.coupon = coupon
        nameView.text = coupon.name
        messageView.text = coupon.message
        outerCodeView.text = coupon.offlineUseOuterCode
        switchToView(contentView)
    }
}
