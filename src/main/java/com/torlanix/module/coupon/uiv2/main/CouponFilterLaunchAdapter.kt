/*
 * Adapts the coupon list's filter launch callback to the shared filter view model, passing the
 * requested filter, its setting, the filter already applied and the submit listener through
 * unchanged and in the same order.
 */
package com.torlanix.module.coupon.uiv2.main

import com.torlanix.data.model.cytero.v2.CouponFilterSetting
import filter.CouponFilterViewModel
import filterdata.CouponFilterLauncher
import filterdata.CouponFilterSubmitListener
import filterdata.SelectedCouponFilter

class CouponFilterLaunchAdapter(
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
