/*
 * Reacts to point exchange dialog actions. Going to collected coupons opens the coupon main screen
 * on the collected list tab with all coupon types, and refresh reloads the point balance.
 */
package app.coupon.point

import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import app.coupon.routing.CouponMainTab
import app.coupon.routing.CouponRouter
import exchangedialog.PointExchangeDialog

class PointExchangeCallback(private val activity: CouponPointExchangeListActivity) : PointExchangeDialog.Callback {

    override fun onGoToCollectedCoupons() {
        CouponRouter(activity)
            .buildCouponMainRoute(CouponMainTab.CollectedCouponList, CouponType.All)
            .navigate(activity, null)
    }

    override fun onRefresh() {
        activity.pointBalanceLoader.loadPointBalance()
    }
}
