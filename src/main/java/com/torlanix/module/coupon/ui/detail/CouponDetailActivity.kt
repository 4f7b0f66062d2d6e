/*
 * Shows the coupon detail page. It builds the detail view and a DI graph, then makes a
 * CouponDetailPresenter. The presenter gets the coupon id, member id and origin from the extras,
 * and a CouponRepository from CouponServiceProvider. Once the view and its back button are wired,
 * it asks the presenter to load the coupon. The page's subscriptions live in one holder that is
 * cleared when the page is destroyed.
 */
package com.torlanix.module.coupon.ui.detail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.coupon.data.CouponServiceProvider
import app.coupon.data.CyteRoStatusRepositoryFactory
import app.coupon.di.CouponComponent
import app.coupon.di.CouponModule
import app.rx.DisposableHolder
import com.torlanix.module.coupon.service.CouponRepository
import config.LoginChecker
import cytero.detail.CouponDetailPresenter
import cytero.detail.CouponDetailView
import cytero.detail.DispatchClickListener

/** The coupon detail page (plain for now): loads the coupon named by its extras into its view. */
class CouponDetailActivity : AppCompatActivity() {
    lateinit var detailView: CouponDetailView
    private val disposables = DisposableHolder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        detailView = CouponDetailView(this)
        setContentView(detailView)
        // The coupon manager and repository come from the coupon area's DI graph.
        val graph = CouponComponent(CouponModule())
        // A missing coupon or member id extra arrives as 0, and a missing "from" extra arrives as
        // null.
        val presenter = CouponDetailPresenter(
            this,
            detailView,
            disposables,
            graph.couponManager.get(),
            intent.getLongExtra(EXTRA_COUPON_ID, 0L),
            intent.getLongExtra(EXTRA_MEMBER_ID, 0L),
            intent.getStringExtra(EXTRA_FROM),
            CouponServiceProvider(
                graph.couponManager, graph.networkConfig, CyteRoStatusRepositoryFactory(graph.stringValue),
                graph.integerValue, graph.recommendProductRepository,
            ).get() as CouponRepository,
            LoginChecker(),
        )
        detailView.presenter = presenter
        detailView.backButton.setOnClickListener(DispatchClickListener(this, 0))
        // Loading starts only after the view holds its presenter and its back button has a
        // listener.
        presenter.loadCouponDetail()
    }

    override fun onDestroy() {
        // Clears the held subscriptions before the activity itself is torn down.
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        /**
         * CouponProductActivity reads and writes its extras under these same keys.
         */
        const val EXTRA_COUPON_ID = "couponId"
        const val EXTRA_MEMBER_ID = "memberId"
        const val EXTRA_FROM = "from"
        /** The app's platform id in the coupon calls. */
        const val PLATFORM_ID = 1
    }
}
