/*
 * Serves as a flatMap step in the coupon detail load: when the member status carries a positive
 * exchange location id, it fetches that store's details and hands the list with the result to
 * LocationListApplier; otherwise the result passes through unchanged.
 */
package cytero.detail

import app.coupon.data.ListTransformFunction
import app.coupon.data.LocationDetailListExtractor
import app.listeners.RxHelper
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.retrofit.TorlaNixApiClient
import cytero.detail.CouponDetailPresenter.CouponDetailResult
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.util.ArrayList

class StoreLocationMapper(val presenter: CouponDetailPresenter) :
    Function<Any, SingleSource<CouponDetailResult>> {
    override fun apply(o: Any): SingleSource<CouponDetailResult> {
        val result = o as CouponDetailResult
        val status = result.memberStatus
        if (status != null) {
            val locationId = status.ExchangeLocationId
            // A null status or a non-positive id such as 0 makes no request and returns
            // Single.just(result).
            if (locationId != null && locationId > 0) {
                // Load the exchange store's details; failures fall back to an empty list
                val storeIdList = ArrayList<Int>()
                storeIdList.add(result.memberStatus!!.ExchangeLocationId)
                val repository = presenter.couponService
                val single = RxHelper.applySchedulers(
                    TorlaNixApiClient.storeService.getLocationDetailList(
                        LocationDetailListRequest(repository.shopId, storeIdList)
                    )
                )
                    .map(ListTransformFunction(LocationDetailListExtractor))
                    .single(ArrayList())
                    .onErrorReturnItem(ArrayList())
                return single.map(LocationListApplier(result))
            }
        }
        return Single.just(result)
    }
}
