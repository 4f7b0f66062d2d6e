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
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.ui.product.CouponProductActivity
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import com.torlanix.module.coupon.web.CouponSelectStoreWebViewFragment
import couponmodel.Coupon
import couponres.StringRes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The coupon detail page's view: the coupon's ticket, status, title, period, discount, use range,
 * stores, rules, description and footer as its binder fills them (BasicDetailBinder, or
 * FullDetailBinder for a gift), or the loading, error or empty view; a logged-out member logs in
 * from it; it reloads, takes or uses the coupon, tells the once-an-order rule.
 */
class CouponDetailView(context: Context) : FrameLayout(context), CouponView {
    val loginButton = Button(context).apply { setOnClickListener(ViewClickHandler(this@CouponDetailView, 2)) }
    /** Taking the coupon asks a logged-out member to log in first, else collects it (or picks its store). */
    val takeButton = Button(context).apply {
        setText(R.string.coupon_take)
        setOnClickListener(CouponClickListener(this@CouponDetailView, 0))
    }
    lateinit var presenter: CouponDetailPresenter

    /** The coupon's action (collect or use); the coupon area sets it. */
    var actionCallback: (() -> Unit)? = null
    val retryButton = Button(context).apply {
        setText(R.string.coupon_detail_retry)
        setOnClickListener(TargetClickListener(this@CouponDetailView, 1))
    }
    val actionButton = Button(context).apply { setOnClickListener(SwitchClickListener(this@CouponDetailView, 3)) }
    val onceAnOrderButton = Button(context).apply { setOnClickListener(ClickActionListener(this@CouponDetailView, 1)) }
    lateinit var coupon: Coupon
    val isCouponBound: Boolean get() = this::coupon.isInitialized
    val isCollected: Boolean get() = coupon.isCollected
    var isDirectGift = false
    val couponTicketView = CouponTicketView(context)
    val statusView = TextView(context)
    val nameView = TextView(context)
    val periodView = TextView(context)
    val discountView = TextView(context)
    val messageView = TextView(context)
    val outerCodeView = TextView(context)
    /** The titled detail items (use range, stores, rules, notices), filled anew on each bind. */
    val detailItems = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    val footerView = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(onceAnOrderButton)
    }
    val contentLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        listOf(couponTicketView, statusView, nameView, periodView, discountView, messageView, outerCodeView, detailItems)
            .forEach(::addView)
    }
    /** Closes the page; its activity sets the listener. */
    val backButton = Button(context).apply { setText(R.string.coupon_back) }
    val contentView = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(backButton)
        addView(contentLayout)
        addView(footerView)
        addView(loginButton)
        addView(actionButton)
        addView(takeButton)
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
    fun switchToView(shown: View?) {
        listOf(contentView, loadingView, errorView, emptyView).forEach { it.visibility = if (it === shown) View.VISIBLE else View.GONE }
    }

    /** Binds the coupon with the binder for its kind: a gift shows in full with its actions. */
    fun bindCoupon(coupon: Coupon) {
        this.coupon = coupon
        contentLayout.removeAllViews()
        listOf(couponTicketView, statusView, nameView, periodView, discountView, messageView, outerCodeView, detailItems)
            .forEach(contentLayout::addView)
        detailItems.removeAllViews()
        val binder = when {
            CouponManager.isGiftCouponType(coupon.couponType) -> FullDetailBinder(this, true)
            CouponManager.isShippingCouponType(coupon.couponType) -> ShippingCouponDetailBinder(this)
            else -> BasicDetailBinder(this)
        }
        binder.bindView(contentView)
    }

    fun showTicketView(ticket: View) {
        ticket.visibility = View.VISIBLE
    }

    fun bindStatus(collected: Boolean) {
        statusView.text = if (collected) context.getString(R.string.coupon_collected) else ""
    }

    fun bindGiftStatus(collected: Boolean) {
        if (collected) statusView.append(" " + context.getString(R.string.coupon_detail_gift))
    }

    fun bindTitle() {
        nameView.text = coupon.name
    }

    fun bindPeriod() {
        periodView.text = context.getString(
            R.string.coupon_end_date, SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Date(coupon.endDateTime.timeLong))
        )
    }

    fun bindDiscount() {
        discountView.text = coupon.couponType
    }

    fun bindGiftInfo() {
        addDetailItem(coupon.message.orEmpty(), context.getString(R.string.coupon_detail_gift))
    }

    /** Where the coupon is used; a collected offline coupon shows its outer code. */
    fun bindUseRange(collected: Boolean) {
        val ranges = listOfNotNull(
            context.getString(R.string.coupon_detail_online).takeIf { coupon.onlineUse },
            context.getString(R.string.coupon_detail_offline).takeIf { coupon.offlineUse },
        )
        addDetailItem(ranges.joinToString(", "), context.getString(StringRes.detail_item_title_use_range))
        outerCodeView.text = if (collected) coupon.offlineUseOuterCode else ""
    }

    fun bindStores() {
        coupon.exchangeLocation?.let { addDetailItem(it.name.orEmpty(), context.getString(R.string.coupon_detail_stores)) }
    }

    /** A point coupon's price in points and the member's balance. */
    fun bindRules() {
        if (coupon.pointCouponId > 0) {
            addDetailItem(
                context.getString(R.string.coupon_detail_points, coupon.exchangePoint, coupon.exchangeContent),
                context.getString(StringRes.detail_item_title_limitation),
            )
        }
    }

    fun bindDescription() {
        messageView.text = coupon.message
    }

    fun bindFooter() {
        footerView.visibility = View.VISIBLE
    }

    fun addDetailItem(content: CharSequence, title: String) {
        detailItems.addView(TextView(context).apply { text = title })
        detailItems.addView(TextView(context).apply { text = content })
    }

    /** Collecting, or for a point coupon exchanging its points (online, or at a store for an offline-only one). */
    fun showTakeButton() {
        if (coupon.pointCouponId > 0) {
            val type = if (coupon.onlineUse) CouponManager.TakeType.Online else CouponManager.TakeType.Offline
            showAction(context.getString(R.string.coupon_detail_exchange, coupon.exchangePoint)) {
                // An offline-only coupon that needs a store is exchanged at the store picked on the store page.
                if (type == CouponManager.TakeType.Offline && coupon.needsStoreChoice) {
                    CouponSelectStoreWebViewFragment.open(context as androidx.fragment.app.FragmentActivity, coupon)
                } else {
                    presenter.exchangePoint(coupon, type)
                }
            }
        } else {
            takeButton.visibility = View.VISIBLE
            actionButton.visibility = View.GONE
        }
    }

    /** A collected coupon is used on its products: the coupon's product list. */
    fun showUseButton() = showAction(context.getString(R.string.coupon_use)) {
        context.startActivity(CouponProductActivity.intent(context, coupon.couponId, presenter.memberId, presenter.from, false))
    }

    fun showCodeButton() = showAction(context.getString(R.string.coupon_detail_code), null)

    private fun showAction(label: String, action: (() -> Unit)?) {
        takeButton.visibility = View.GONE
        actionButton.visibility = View.VISIBLE
        actionButton.text = label
        actionCallback = action
    }
}
