/*
 * Routes the coupon list page's taps. A row opens the detail activity with the coupon id and this
 * page's origin tag. Collect checks login first and then goes through the view model. The filter
 * button hands the current filter to the launcher, and refresh resets the host's initial state
 * before loading again.
 */
package couponlist

import android.content.Intent
import app.coupon.routing.CouponMainTab
import app.helper.LoginHelper
import com.torlanix.R
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import content.CouponContentParams
import filterdata.CouponFilterLauncher

/** What the coupon list page's rows and buttons do. */
class CouponListActionHandler(
    val activity: CouponMainActivityV2,
    val viewModel: CouponListViewModel,
    private val filterSubmitListener: CouponFilterLauncher,
    private val selectPageFunction: (CouponMainTab) -> Unit,
    private val resetInitStateFunction: () -> Unit,
) {
    /**
     * The view model loads only on its first initialize, so later showings keep the list and the
     * filter.
     */
    fun onShown(params: CouponContentParams) = viewModel.initialize(params.couponType)

    /** Opens the coupon's detail page. */
    fun onCouponClick(item: CouponListItem) {
        activity.startActivity(
            Intent(activity, CouponDetailActivity::class.java)
                .putExtra(CouponDetailActivity.EXTRA_COUPON_ID, item.Id)
                .putExtra(CouponDetailActivity.EXTRA_FROM, FROM)
        )
    }

    /** Collects the coupon; a logged-out member goes to login first. */
    fun onCollectClick(item: CouponListItem) {
        if (!LoginHelper.isLogin()) {
            activity.navToLogin()
            return
        }
        viewModel.collect(item, activity.getString(R.string.coupon_collect_success))
    }

    fun onFilterClick() {
        // The launcher gets the current filter and the server's filter setting; the filter it
        // submits goes to applyFilter, which stores it and reloads.
        filterSubmitListener.onFilterSubmit(viewModel.filter, viewModel.filterSetting, viewModel.filter) { viewModel.applyFilter(it) }
    }

    /** Moves to the member's coupons. */
    fun onMyCouponClick() = selectPageFunction(CouponMainTab.CollectedCouponList)

    fun onRefresh() {
        // The reload below starts a new load generation, so any list load still in flight is
        // dropped.
        resetInitStateFunction()
        viewModel.load()
    }

    companion object {
        /**
         * The EXTRA_FROM value every detail page opened from this list receives.
         */
        const val FROM = "arg_from_coupon_list"
    }
}
