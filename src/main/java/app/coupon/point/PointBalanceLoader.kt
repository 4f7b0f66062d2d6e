/*
 * Reloads the point balance and the exchangeable point list. It shows the loading view and
 * combines the loyalty points call with the point list call through PointListCombiner. The single
 * result goes to PointListSubscriber, and the disposable is kept in the repository. All three
 * lateinit fields must be set before loadPointBalance runs.
 */
package app.coupon.point

import android.view.View
import apitransform.ApiResponseTransformer
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.point.TotalBalancePointData
import com.torlanix.module.coupon.service.PointListCombiner
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import java.math.BigDecimal
import java.util.ArrayList
import rxhelper.RxHelper

class PointBalanceLoader {

    /**
     * Must actually be a CouponPointExchangeListActivity, because loadPointBalance casts it to
     * reach the loading view.
     */
    lateinit var activity: PointExchangeView

    lateinit var balance: BigDecimal

    lateinit var repository: CouponPointRepository

    fun loadPointBalance() {

        (activity as CouponPointExchangeListActivity).loadingView.visibility = View.VISIBLE

        // An anonymous object with no overrides, so it relies only on the interface's default
        // members.
        val callback = object : CouponPointRepository.Callback {}

        val couponService = repository.couponService
        val apiContext = couponService.apiContext
        val shopId = couponService.shopId

        val loyaltyPoints = TorlaNixApiClientV2.getWebApiService()
                .getLoyaltyPoints(shopId, null)
                .compose(ApiResponseTransformer())

        val pointList = RxHelper.schedule(TorlaNixApiClient.instance.apiService.getCyteRoPointList(shopId))
                .doOnError(apiContext.errorHandler)

        // Falls back to an empty balance and list when no result is emitted
        val single = Flowable.combineLatest(loyaltyPoints, pointList, PointListCombiner(couponService))
                .single(PointExchangeData(TotalBalancePointData(), ArrayList()))

        single.subscribeWith(PointListSubscriber(repository, callback)).let {
            repository.disposables.add(it)
        }
    }
}
