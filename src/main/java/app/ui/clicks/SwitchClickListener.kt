package app.ui.clicks

import android.app.Activity
import android.view.View
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup
import com.torlanix.module.coupon.ui.store.StoreCouponListFragment
import com.torlanix.referee.EmployeeReferralCodePopup
import com.garravio.sdk.wallet.PasscodeStateHolder
import cytero.detail.CouponDetailView
import stopby.StopByPage
import app.listview.ListViewType

/**
 * A custom implementation of [View.OnClickListener] with a [when] clause inside,
 * used to specify a case to call the click method from a view.
 *
 * @param target The object the selected case acts on
 * @param type Which when case needs to be executed
 */

class SwitchClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // type picks both the case and the cast: a target of the wrong class throws
        // ClassCastException on click, and any type outside 0–5 is cast to PasscodeStateHolder.
        when (type) {
            0 -> ActivityDetailActivity.bindLoginView(target as ActivityDetailActivity)
            1 -> (target as RadioBannerV2).setCheckedMode(ListViewType.LIST)
            2 -> (target as UnbindAndTransferPointMemberCardPopup).onClickAction?.invoke()
            3 -> (target as CouponDetailView).onActionClick()
            4 -> (target as StoreCouponListFragment).mainViewModel.routeTo(StopByPage.CouponList.stopByScheme, "Coupon")
            5 -> with(target as EmployeeReferralCodePopup) {
                val activity = context
                // A popup whose context is not an Activity skips the brightness reset but is still
                // dismissed.
                if (activity is Activity) {
                    // let the screen brightness follow the system setting again
                    val attributes = activity.window.attributes
                    attributes.screenBrightness = -1.0f
                    // Writing the attributes back is what makes the window apply the change.
                    activity.window.attributes = attributes
                }
                dismiss()
            }
            else -> with(target as PasscodeStateHolder) {
                // onDelete is optional; dismiss runs whether or not it is set.
                onDelete?.invoke()
                dismiss()
            }
        }
    }
}
