/*
 * Supplies the coupon-exchange dialog with its message and its three follow-up actions after a
 * successful exchange. Each action navigates from the store-selection fragment and then finishes
 * the hosting activity. The collected-coupon and coupon-detail routes finish it in onArrival, once
 * navigation has arrived. Going home finishes it as soon as navigate returns.
 */
package app.coupon.listener

import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.module.coupon.web.CouponSelectStoreWebViewFragment
import com.torlanix.nineyirouter.RouteMeta
import couponmodel.Coupon
import app.coupon.routing.CouponMainTab
import app.coupon.routing.CouponRouter
import couponroutes.RouteContextObject
import dialogs.CouponExchangeDialog
import navigation.HomeNavigator
import router.NavigationCallback

class ExchangePointCouponResultCallback(
    private val coupon: Coupon,
    private val fragment: CouponSelectStoreWebViewFragment,
    private val message: String?
) : CouponExchangeDialog.ResultCallback {
    override fun goToCollectedCoupons() {
        CouponRouter(fragment.requireContext())
            .buildCouponMainRoute(
                CouponMainTab.CollectedCouponList,
                CouponType.Gift
            )
            .navigate(fragment.requireContext(), object : NavigationCallback() {
                override fun onArrival(routeMeta: RouteMeta) {
                    fragment.activity?.finish()
                }
            })
    }

    override fun goToHome() {
        HomeNavigator(fragment.requireContext()).navigate()
        fragment.activity?.finish()
    }

    override fun goToCouponDetail() {
        // slaveId holds the value that the subscriber copied from the exchange response before it
        // built this callback.
        RouteContextObject.couponDetailRoute(
            coupon.couponId,
            "arg_from_my_gift_coupon",
            coupon.slaveId.toLong()
        )
            .navigate(fragment.context, object : NavigationCallback() {
                override fun onArrival(routeMeta: RouteMeta) {
                    fragment.activity?.finish()
                }
            })
    }

    /**
     * Returns the server message given at construction, which may be null.
     */
    override fun getMessage(): String? {
        return message
    }
}
