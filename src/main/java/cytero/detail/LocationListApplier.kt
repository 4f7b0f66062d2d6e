/*
 * An RxJava mapping step that writes into the result it was built with and passes that same object
 * on.
 */
package cytero.detail

import com.torlanix.data.model.newo2o.LocationListDataList
import io.reactivex.functions.Function

/** Puts the exchange store's details into the detail result. */
class LocationListApplier(private val result: CouponDetailPresenter.CouponDetailResult) :
    Function<List<*>, CouponDetailPresenter.CouponDetailResult> {
    override fun apply(locations: List<*>): CouponDetailPresenter.CouponDetailResult {
        // Entries of any other type, and nulls, are dropped.
        result.locations = locations.filterIsInstance<LocationListDataList>()
        return result
    }
}
