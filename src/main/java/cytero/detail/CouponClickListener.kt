/*
 * Runs one of three click actions: taking a coupon from the detail view, dismissing an alert
 * dialog, or toggling an option in an OptionsCheckGroup. The target is cast to the type that kind
 * expects, so a mismatched target and kind throws ClassCastException on click.
 */
package cytero.detail

import app.dialog.AlertDialogHelper
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.listeners.DialogClickDispatcher
import app.route.RouteFactory
import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.views.OptionsCheckGroup
import config.LoginChecker
import couponres.StringRes
import login.LoginState

// Shared click listener; kind selects the target type and the action taken on it
class CouponClickListener(val target: KeyEvent.Callback, val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val t = target as CouponDetailView
                if (LoginState.isLoggedIn()) {
                    // Coupons that need a store choice open the store chooser, but only when
                    // LoginChecker reports valid; all others are collected directly through the
                    // presenter.
                    if (t.coupon.needsStoreChoice) {
                        if (LoginChecker(t.context).isValid()) {
                            if (t.coupon.isGift()) {
                                RouteFactory.couponStoreChooseRoute(
                                    CouponStoreChooseActivityArg(t.coupon.couponId, CouponType.Gift)
                                ).navigate(t.context, null)
                            }

                            // The gift check and this check are independent: a coupon matching
                            // both opens both routes, and one matching neither opens none.
                            if (t.coupon.isCustomCyteRo()) {
                                RouteFactory.couponStoreChooseRoute(
                                    CouponStoreChooseActivityArg(t.coupon.couponId, CouponType.CyteRoCustom)
                                ).navigate(t.context, null)
                            }
                        }
                    } else {
                        t.presenter.collectCoupon(t.coupon)
                    }
                } else {
                    // The dialog's button dispatcher is built with kind 1 for this same detail
                    // view.
                    AlertDialogHelper.showMessageDialog(
                        t.context,
                        t.context.getString(StringRes.coupon_take_login_dialog_message),
                        DialogClickDispatcher(
                            t,
                            1
                        )
                    )
                }
            }
            1 -> (target as AlertDialog).dismiss()
            else -> {
                // Flips the checked flag first, so updateViews redraws the group from the new
                // state.
                val group = target as OptionsCheckGroup
                val option = group.option
                option.checked = !option.checked
                group.updateViews()
            }
        }
    }
}
