/*
 * Fetches the shop's coupon filter setting through a Retrofit service and turns it into filter
 * options, marking the current filter's kind. CouponFilterUtils re-marks options against a filter,
 * falling back to the default filter. The use case holds only the shop id between calls.
 */
package app.coupon.usecase

import api.continuation.ApiServiceHolder
import app.coupon.filter.CouponFilter
import app.coupon.filter.FilterOption
import com.torlanix.data.model.cytero.v2.CouponFilterSetting
import com.torlanix.data.model.cytero.v2.CouponType
import retrofit2.http.GET
import retrofit2.http.Query

/** Loads the shop's coupon filter setting and turns it into the filter's options. */
class CouponFilterUseCase(private val shopId: Int) {
    /**
     * Any field may be missing from the reply. execute reads a null flag as off and null lists as
     * empty.
     */
    class FilterSettingResponse(val isFilterEnabled: Boolean?, val couponTypes: List<CouponType>?, val items: List<String>?)

    interface Service {
        @GET("api/cytero/v2/filterSetting")
        suspend fun getFilterSetting(@Query("shopId") shopId: Int): FilterSettingResponse
    }

    class Data(val isFilterEnabled: Boolean, val filterSetting: CouponFilterSetting, val filterOptions: List<FilterOption>)

    class Result(val data: Data, val items: List<String>)

    suspend fun execute(filter: CouponFilter): Result {
        val res = ApiServiceHolder.create(Service::class.java).getFilterSetting(shopId)
        val setting = CouponFilterSetting(res.couponTypes.orEmpty())
        /**
         * With kinds [All, X] and filter X, All is unselected and X is selected. A filter kind
         * that is not among the kinds leaves every option unselected here.
         */
        val options = setting.couponTypes.map { FilterOption(it, it == filter.couponType) }
        return Result(Data(res.isFilterEnabled == true, setting, options), res.items.orEmpty())
    }
}

object CouponFilterUtils {
    class FilterResult(val items: List<FilterOption>, val filter: CouponFilter)

    /** Marks the filter's kind among the options; a kind the options lack falls back to the default filter. */
    fun filterItems(options: List<FilterOption>, filter: CouponFilter): FilterResult {
        /**
         * Options [All, X] with a filter of kind Y match nothing, so DEFAULT (All) is applied and
         * only All is marked. If All is absent too, nothing is marked.
         */
        val applied = if (options.any { it.couponType == filter.couponType }) filter else CouponFilter.DEFAULT
        return FilterResult(options.map { it.copy(isSelected = it.couponType == applied.couponType) }, applied)
    }
}
