/*
 * Sends a point coupon exchange request when the user confirms the dialog. It shows the loading
 * view and derives optional location fields from the item. It then calls the exchange endpoint
 * through RxHelper.schedule and maps the response with exchangeResultMapper. An
 * ExchangeResultSubscriber wrapping an ExchangeSubscriber receives the result, and its disposable
 * joins the repository's disposables.
 */
package app.coupon.point

import android.content.DialogInterface
import android.view.View
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import com.torlanix.retrofit.TorlaNixApiClient
import couponapi.exchangeResultMapper
import couponmodel.CouponPointItem
import rxhelper.RxHelper

/**
 * Handle exchange confirmation click event.
 *
 * @param activity The activity this listener belongs to.
 * @param model The model of the item user tries to exchange.
 * @param request The exchange request that sends to backend.
 */
class ExchangeConfirmListener(private val activity: CouponPointExchangeListActivity, private val model: CouponPointItem, private val request: CouponManager.TakeType) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {

        // Inside this block, activity and repository are the point balance loader's fields, so
        // both must already be assigned. Otherwise the lateinit access throws.
        activity.pointBalanceLoader.run {

            (this.activity as CouponPointExchangeListActivity).loadingView.visibility = View.VISIBLE

            // The same string is sent to the API and given to ExchangeSubscriber, so both see one
            // register number.
            val registerNumber = request.toString()

            val outerLocationCode: String?
            val locationName: String?
            val locationGroupId: Int?

            val location = model.location
            if (location != null) {

                outerLocationCode = location.outerLocationCode

                locationName = location.name

                // A group id of zero or less is sent as null: 0 or -3 become null, while 5 stays
                // 5. When the item has no location, all three location fields are null.
                locationGroupId = model.locationGroupId?.run {

                    if (this > 0) {

                        this
                    } else {

                        null
                    }
                }
            } else {

                locationGroupId = null

                outerLocationCode = null

                locationName = null
            }

            val subscriber = ExchangeSubscriber(this, model, registerNumber)

            val couponService = repository.couponService
            val apiContext = couponService.apiContext

            val flowable = RxHelper.schedule(
                    TorlaNixApiClient.instance.apiService.exchangePointCoupon(
                            couponService.shopId,
                            model.couponId,
                            apiContext.token,
                            locationGroupId,
                            outerLocationCode,
                            locationName,
                            registerNumber))
                    .doOnError(apiContext.errorHandler)
                    .map(exchangeResultMapper)

            flowable.subscribeWith(ExchangeResultSubscriber(subscriber)).let {
                repository.disposables.add(it)
            }
        }
    }

}
