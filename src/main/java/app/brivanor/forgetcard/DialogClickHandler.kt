/*
 * Dialog click listener whose actionId picks what happens: 0 sends a forget-card fragment back, 1
 * starts coupon navigation, and any other value confirms on the presenter's view.
 */
package app.brivanor.forgetcard

import android.content.DialogInterface
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import forgetcard.ForgetCardPresenter
import coupon.CouponHelper

internal class DialogClickHandler(
    private val actionId: Int,
    private val target: Any,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The dialog and button arguments are ignored, and a target of the wrong type for its
        // actionId throws ClassCastException.
        when (actionId) {
            0 -> (target as ForgetMemberCardFragment).viewModel().goBack()
            1 -> CouponHelper.navigate((target as CouponProductFragment).context)
            else -> (target as ForgetCardPresenter).view.onDialogConfirmed()
        }
    }
}
