/*
 * Handles a dialog click on one of two screens, chosen by type. Type 0 logs an analytics click
 * event for claiming all coupons and then asks the list view's presenter to take every coupon. Any
 * other type closes the store-choosing activity.
 */
package app.dialog2

import android.content.DialogInterface
import android.view.KeyEvent
import com.torlanix.module.coupon.ui.list.CouponListView
import com.torlanix.module.coupon.uiv2.take.CouponStoreChooseActivity
import app.helper.AnalyticsTracker
import resources.R_strings

class CouponStoreDialogListener(
    val target: KeyEvent.Callback?,
    val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val view = target as CouponListView
                // The event is recorded before the claim request, with its three labels read from
                // string resources through the view's context.
                AnalyticsTracker.getInstance().trackClickEvent(
                    view.context.getString(R_strings.fa_claim_all_coupon_popup),
                    null,
                    view.context.getString(R_strings.fa_claim_all_coupon_item),
                    view.context.getString(R_strings.fa_e_coupon_list),
                    null,
                    null
                )
                view.presenter.takeAllCoupons()
            }
            else -> {
                val cscActivity = target as CouponStoreChooseActivity
                cscActivity.finish()
            }
        }
    }
}
