/*
 * Adapts the collected coupons filter launch callback to the shared filter view model, forwarding
 * the requested filter, its setting, the existing filter and the submit listener unchanged and in
 * order.
 */
package com.torlanix.module.coupon.uiv2.main

import com.torlanix.data.model.cytero.v2.CouponFilterSetting
import filter.CouponFilterViewModel
import filterdata.CouponFilterLauncher
import filterdata.CouponFilterSubmitListener
import filterdata.SelectedCouponFilter

class MyCouponFilterLaunchAdapter(
    private val filterViewModel: CouponFilterViewModel,
) : CouponFilterLauncher {
    override fun onFilterSubmit(
        requestedFilter: SelectedCouponFilter,
        requestedFilterSetting: CouponFilterSetting,
        existingFilter: SelectedCouponFilter,
        filterSubmitter: CouponFilterSubmitListener,
    ) {
        filterViewModel.launchFilter(
            requestedFilter,
            requestedFilterSetting,
            existingFilter,
            filterSubmitter,
        )
    }
}
