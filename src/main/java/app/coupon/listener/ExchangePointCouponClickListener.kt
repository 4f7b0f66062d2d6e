/*
 * Starts a point-coupon exchange when the dialog button is pressed. It shows the fragment's
 * loading state, then calls the coupon service with the shop, coupon, member, store, location and
 * exchange code, and the Offline take type. The response goes to ExchangePointCouponSubscriber,
 * which hides loading again, and the subscription is added to the fragment's disposables.
 */
package app.coupon.listener

import android.content.DialogInterface
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.web.CouponSelectStoreWebViewFragment
import com.torlanix.retrofit.TorlaNixApiClient
import config.AppConfig
import rxcompose.composeFlowable

internal class ExchangePointCouponClickListener(private val fragment: CouponSelectStoreWebViewFragment,
                                                private val couponId: Long,
                                                private val storeId: Int,
                                                private val outerLocationCode: String,
                                                private val exchangeCode: String?
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        fragment.showLoading()
        // exchangeCode is forced non-null here, so a null code throws before any request is sent.
        val flowable = TorlaNixApiClient.instance.couponService.exchangePointCoupon(AppConfig.getShopId(), couponId, fragment.requestHelper.memberId, storeId, outerLocationCode, exchangeCode!!, CouponManager.TakeType.Offline.toString())
            .composeFlowable()
            .doOnError(fragment.requestHelper.errorLogger)
            .subscribeWith(ExchangePointCouponSubscriber(fragment))
        fragment.disposables.add(flowable)
    }
}
