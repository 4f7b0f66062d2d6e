package mycoupon

import android.content.Intent
import android.os.Bundle
import app.coupon.dialog.CouponDialogState
import app.route.RouteFactory
import app.route.toRouteMeta
import com.torlanix.R
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import config.AppConfig
import dialogs.CouponDialogs
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import navigator.ActivityNavigator
import app.coupon.filter.CouponFilter
import app.coupon.mycoupon.MyCouponViewModel
import app.coupon.routing.CouponMainTab
import app.helper.LoginHelper
import com.torlanix.data.model.cytero.v2.MemberCoupon
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import com.torlanix.module.coupon.uiv2.main.RequestLoginReference
import com.torlanix.data.model.cytero.v2.CouponFilterSetting
import filterdata.CouponFilterLauncher

/** What the my-coupon page's rows and buttons do. */
class MyCouponActionHandler(
    val activity: CouponMainActivityV2,
    val viewModel: MyCouponViewModel,
    private val filterSubmitListener: CouponFilterLauncher,
    private val selectPageFunction: (CouponMainTab) -> Unit,
) {
    private var loaded = false

    /** Loads the member's coupons the first time the page shows; a logged-out member is asked to log in. */
    fun onShown() {
        if (!LoginHelper.isLogin()) return
        if (!loaded) {
            loaded = true
            viewModel.initialFetch()
        }
    }

    fun onLoginClick() = RequestLoginReference(activity).invoke(CouponMainTab.CollectedCouponList)

    /** Opens the coupon's detail page. */
    fun onCouponClick(coupon: MemberCoupon) {
        activity.startActivity(
            Intent(activity, CouponDetailActivity::class.java)
                .putExtra(CouponDetailActivity.EXTRA_COUPON_ID, coupon.couponId)
                .putExtra(CouponDetailActivity.EXTRA_FROM, FROM)
        )
    }

    /** Shows how the coupon is used: its exchange place for a point-exchanged one, else its use dialog. */
    fun onUseClick(coupon: MemberCoupon, isResearch: Boolean) {
        if (isResearch) viewModel.loadExchangeDetail(coupon, coupon.couponId, coupon.memberCouponId)
        else viewModel.useOfflineCoupon(coupon.couponId, coupon.memberCouponId)
    }

    /** Asks to use the coupon at the store now (it can't be recovered); "Use now" opens its offline use page. */
    fun confirmOfflineUse(state: CouponDialogState.CouponDetail) {
        viewModel.uiEvent.value = CouponDialogState.Idle
        val name = viewModel.myCoupons.value.firstOrNull { it.item.coupon.memberCouponId == state.postId }?.item?.name
        CouponDialogs.showCouponDialog(activity, name, activity.getString(R.string.coupon_offline_use_hint)) {
            val info = CouponOfflineUseActivityInfo(state.locId, AppConfig.getShopId().toLong(), state.couponType, state.postId, null, false)
            RouteFactory.toRouteMeta(CouponOfflineUseActivityArgs(info)).navigate(activity, null)
        }
    }

    /** Opens the transfer page to give the coupon to another member. */
    fun onTransferClick(coupon: MemberCoupon) {
        ActivityNavigator.forFragment(CouponTransferFragment::class.java).apply {
            extras = Bundle().apply { putLong(CouponTransferFragment.ARG_MEMBER_COUPON_ID, coupon.memberCouponId) }
        }.execute(activity)
    }

    fun onFilterClick() {
        val setting = CouponFilterSetting(viewModel.filterOptions.value.map { it.couponType })
        val current = viewModel.filterOptions.value.firstOrNull { it.isSelected }?.let { CouponFilter(it.couponType) } ?: CouponFilter.DEFAULT
        filterSubmitListener.onFilterSubmit(current, setting, current) {
            viewModel.applyFilter(it)
            viewModel.fetchMyCoupon()
        }
    }

    /** Moves to the coupon list. */
    fun onCouponListClick() = selectPageFunction(CouponMainTab.CouponList)

    companion object {
        const val FROM = "arg_from_my_coupon"
    }
}
