/*
 * Reacts to the exchanged-coupon dialog: dismissing it reloads the coupon detail through the
 * presenter, and viewing collected coupons opens the main coupon route on the collected list tab
 * for all coupon types.
 */
package cytero.detail

import app.coupon.routing.CouponMainTab
import app.coupon.routing.CouponRouter
import com.torlanix.data.model.cytero.v2.CouponType
import dialogs.CouponExchangedDialog

class CouponActionCallback(val view: CouponDetailView) : CouponExchangedDialog.Callback {
    override fun onDismiss() {
        view.presenter.loadCouponDetail()
    }

    override fun onViewCollected() {
        val route = CouponRouter(view.context)
            .buildCouponMainRoute(
                CouponMainTab.CollectedCouponList,
                CouponType.All
            )
        route.navigate(view.context, null)
    }
}
