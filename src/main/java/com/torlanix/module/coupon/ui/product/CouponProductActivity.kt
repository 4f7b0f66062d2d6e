/*
 * Shows one coupon and the products it can be used on. The content is a single vertical list
 * inside a ScrollView, made of views that are created lazily. onCreate builds a
 * CouponProductPresenter from the DI graph and the extras that intent() writes. It attaches this
 * activity as the presenter's view, then starts the coupon load and the first product page. The
 * presenter then drives the screen through the CouponProductView callbacks, each of which switches
 * views on or off or sets their text. showCouponInfo keeps the coupon, and the collect and share
 * buttons both depend on it. onDestroy detaches the view and clears the subscriptions.
 */
package com.torlanix.module.coupon.ui.product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import app.coupon.data.CouponServiceProvider
import app.coupon.data.CyteRoStatusRepositoryFactory
import app.coupon.di.CouponComponent
import app.coupon.di.CouponModule
import app.rx.DisposableHolder
import com.torlanix.R
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.module.coupon.service.CouponRepository
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import config.AppConfig
import coupon.product.presenter.ClickDispatcher
import coupon.product.presenter.CouponProductPresenter
import coupon.product.presenter.CouponProductView
import couponmodel.Coupon
import productcard.ProductCardData

/**
 * A coupon's product list: the coupon (name, gift, code), its collect action and share button,
 * the categories and the products it can be used on, through [CouponProductPresenter].
 */
class CouponProductActivity : NyActionBarActivity(), CouponProductView {
    /**
     * The back button is created in onCreate, and its clicks go to a ClickDispatcher that holds
     * this activity.
     */
    lateinit var backButton: Button
    lateinit var presenter: CouponProductPresenter
    private val disposables = DisposableHolder()
    /**
     * This field is set only by showCouponInfo. While it is null, the collect and share buttons do
     * nothing.
     */
    var coupon: Coupon? = null
        private set

    val nameView by lazy { TextView(this) }
    val giftView by lazy { TextView(this) }
    /**
     * The code view stays hidden until showCouponCode finds that the coupon has a code.
     */
    val codeView by lazy { TextView(this).apply { visibility = View.GONE } }
    val messageView by lazy { TextView(this) }
    /**
     * A click before the coupon has been shown is ignored. Otherwise the current coupon goes to
     * the presenter to be collected.
     */
    val actionButton by lazy { Button(this).apply { setOnClickListener { coupon?.let(presenter::collectCoupon) } } }
    val shareButton by lazy { Button(this).apply { setText(R.string.coupon_product_share); setOnClickListener { share() } } }
    val categoryView by lazy { TextView(this) }
    val countView by lazy { TextView(this) }
    val productList by lazy { LinearLayout(this).apply { orientation = LinearLayout.VERTICAL } }
    /**
     * The no-product, empty, error and loading views all start hidden. Only the presenter's
     * callbacks reveal them.
     */
    val noProductView by lazy { TextView(this).apply { setText(R.string.coupon_product_none); visibility = View.GONE } }
    val emptyView by lazy { TextView(this).apply { setText(R.string.coupon_detail_empty); visibility = View.GONE } }
    val errorView by lazy { TextView(this).apply { setText(R.string.coupon_product_error); visibility = View.GONE } }
    val loadingView by lazy { ProgressBar(this).apply { visibility = View.GONE } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backButton = Button(this).apply {
            setText(R.string.coupon_back)
            setOnClickListener(ClickDispatcher(this@CouponProductActivity, 0))
        }
        // A missing coupon id extra arrives as 0.
        val couponId = intent.getLongExtra(CouponDetailActivity.EXTRA_COUPON_ID, 0L)
        val graph = CouponComponent(CouponModule())
        presenter = CouponProductPresenter(
            graph.couponManager.get(),
            disposables,
            intent.getStringExtra(CouponDetailActivity.EXTRA_FROM),
            couponId,
            intent.getLongExtra(CouponDetailActivity.EXTRA_MEMBER_ID, 0L),
            CouponServiceProvider(
                graph.couponManager, graph.networkConfig, CyteRoStatusRepositoryFactory(graph.stringValue),
                graph.integerValue, graph.recommendProductRepository,
            ).get() as CouponRepository,
        )
        // The view is attached before the loads start, so that their callbacks reach this page.
        presenter.view = this
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // This order is the order on screen, from the back button at the top to the product
            // rows at the bottom.
            listOf(backButton, loadingView, errorView, emptyView, nameView, giftView, codeView, messageView, actionButton,
                shareButton, categoryView, countView, noProductView, productList).forEach(::addView)
        }
        setContentView(ScrollView(this).apply { addView(content) })
        // With no "autoCollect" extra, the coupon is loaded without being collected.
        presenter.loadCoupon(intent.getBooleanExtra(EXTRA_AUTO_COLLECT, false))
        // Requests page 1 with PAGE_SIZE products (20).
        presenter.loadProductList(1, PAGE_SIZE, 0, false)
    }

    override fun onDestroy() {
        // The view is detached first, so results that arrive late are not drawn on a destroyed
        // page.
        presenter.view = null
        disposables.clear()
        super.onDestroy()
    }

    /** Shares the coupon's page through the short link. */
    private fun share() {
        val coupon = coupon ?: return
        val link = "https://${AppConfig.getDefaultHost()}/ecoupon/detail/${coupon.couponId}"
        // A coupon without a name is shared with an empty title.
        presenter.triggerShare(this, coupon.name.orEmpty(), link, coupon.couponId)
    }

    override fun showLoading() { loadingView.visibility = View.VISIBLE }
    override fun hideLoading() { loadingView.visibility = View.GONE }
    override fun showErrorView() { errorView.visibility = View.VISIBLE }
    override fun hideErrorView() { errorView.visibility = View.GONE }
    override fun showErrorMessage(message: String?) { messageView.text = message }
    /**
     * The member's collected ids are not used on this page.
     */
    override fun setMemberCollectionIds(ids: List<String>) = Unit
    override fun showCouponEmpty() { emptyView.visibility = View.VISIBLE }

    override fun showCouponInfo(coupon: Coupon) {
        this.coupon = coupon
        nameView.text = coupon.name
    }

    override fun showGiftInfo(giftInfo: String?) { giftView.text = giftInfo }

    override fun showCouponCode() {
        codeView.text = coupon?.verificationCode
        // The code text is always set, but it is shown only when hasCode() is true. It stays
        // hidden while no coupon is known.
        codeView.visibility = if (coupon?.hasCode() == true) View.VISIBLE else View.GONE
    }

    /** Collect while the member has not; a collected coupon shows so. */
    override fun showCouponAction(coupon: Coupon) {
        // A coupon that is not COLLECTED gets an enabled collect button. A COLLECTED coupon gets a
        // disabled "collected" label.
        val collected = coupon.status == Coupon.Status.COLLECTED
        actionButton.setText(if (collected) R.string.coupon_collected else R.string.coupon_collect)
        actionButton.isEnabled = !collected
        actionButton.visibility = View.VISIBLE
    }

    override fun hideCouponAction() { actionButton.visibility = View.GONE }

    override fun showProductList(products: List<ProductCardData>, forceShow: Boolean) {
        noProductView.visibility = View.GONE
        productList.removeAllViews()
        // Cards without productInfoModel are skipped, so fewer rows can be drawn than the list
        // holds.
        products.mapNotNull { it.productInfoModel }.forEach { card ->
            productList.addView(TextView(this).apply { text = getString(R.string.coupon_product_card, card.title, card.price.toPlainString()) })
        }
    }

    override fun showNoProductView(coupon: Coupon) {
        // Earlier product rows are removed before the no-product notice appears.
        productList.removeAllViews()
        noProductView.visibility = View.VISIBLE
    }

    override fun setTotalCount(count: Int) { countView.text = getString(R.string.coupon_product_count, count) }
    override fun showProductCategories(names: List<String>) {
        // For example, the names Shoes and Bags become "Shoes · Bags".
        categoryView.text = names.joinToString(" · ")
        categoryView.visibility = View.VISIBLE
    }

    override fun hideProductCategories() { categoryView.visibility = View.GONE }
    override fun showShareLoading() { shareButton.isEnabled = false }
    override fun hideShareLoading() { shareButton.isEnabled = true }
    /**
     * The button stays disabled, because hideCollectLoading does not enable it again. Only
     * showCollectError or showCouponAction can enable it.
     */
    override fun showCollectLoading() { actionButton.isEnabled = false }
    override fun hideCollectLoading() = Unit
    override fun showCollectMessage(message: String) { messageView.text = message }
    override fun showCollectError(error: CollectCouponException) {
        // When the exception has no message, a generic failure text is shown instead. The button
        // is enabled again so the member can retry.
        messageView.text = error.errorMessage ?: getString(R.string.coupon_product_collect_failed)
        actionButton.isEnabled = true
    }

    override fun onCollectSuccess() { messageView.setText(R.string.coupon_collect_success) }

    companion object {
        /**
         * onCreate reads this key, and intent() writes it next to CouponDetailActivity's keys.
         */
        const val EXTRA_AUTO_COLLECT = "autoCollect"
        /**
         * The number of products onCreate requests for the first page.
         */
        const val PAGE_SIZE = 20

        /** The product list of the coupon; with [autoCollect] the page collects the coupon for the member. */
        fun intent(context: Context, couponId: Long, memberId: Long, from: String?, autoCollect: Boolean): Intent =
            Intent(context, CouponProductActivity::class.java)
                .putExtra(CouponDetailActivity.EXTRA_COUPON_ID, couponId)
                .putExtra(CouponDetailActivity.EXTRA_MEMBER_ID, memberId)
                .putExtra(CouponDetailActivity.EXTRA_FROM, from)
                .putExtra(EXTRA_AUTO_COLLECT, autoCollect)
    }
}
