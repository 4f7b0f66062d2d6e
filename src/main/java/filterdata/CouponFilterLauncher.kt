package filterdata

import com.torlanix.data.model.cytero.v2.CouponFilterSetting

/** The filter a coupon list asks for: a coupon kind. */
typealias SelectedCouponFilter = app.coupon.filter.CouponFilter

/** Told the filter the member submitted. */
fun interface CouponFilterSubmitListener {
    fun onSubmit(filter: SelectedCouponFilter)
}

/** Opens a coupon list's filter. */
interface CouponFilterLauncher {
    fun onFilterSubmit(
        requestedFilter: SelectedCouponFilter,
        requestedFilterSetting: CouponFilterSetting,
        existingFilter: SelectedCouponFilter,
        filterSubmitter: CouponFilterSubmitListener,
    )
}
