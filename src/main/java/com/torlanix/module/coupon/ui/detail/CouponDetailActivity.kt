package com.torlanix.module.coupon.ui.detail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.listeners.GuidPrefsStore
import app.rx.DisposableHolder
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.service.CouponRepository
import config.AppConfig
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
        val presenter = CouponDetailPresenter(
            this,
            detailView,
            disposables,
            CouponManager(),
            intent.getLongExtra(EXTRA_COUPON_ID, 0L),
            intent.getLongExtra(EXTRA_MEMBER_ID, 0L),
            intent.getStringExtra(EXTRA_FROM),
            CouponRepository(AppConfig.getShopId(), PLATFORM_ID, GuidPrefsStore()),
            LoginChecker(),
        )
        detailView.presenter = presenter
        detailView.backButton.setOnClickListener(DispatchClickListener(this, 0))
        presenter.loadCouponDetail()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_COUPON_ID = "couponId"
        const val EXTRA_MEMBER_ID = "memberId"
        const val EXTRA_FROM = "from"
        /** The app's platform id in the coupon calls. */
        const val PLATFORM_ID = 1
    }
}
