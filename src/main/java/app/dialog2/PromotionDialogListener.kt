/*
 * Handles a dialog click by type. Type 0 refreshes coupons through the list presenter, and any
 * other type dismisses the dialog and navigates back from the promotion fragment.
 */
package app.dialog2

import android.content.DialogInterface
import com.torlanix.module.coupon.ui.list.CouponListView
import com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment

class PromotionDialogListener(
    val target: Any?,
    val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> (target as CouponListView).presenter.refreshCoupons(false)
            else -> {
                val fragment = target as PromotionDiscountDataFragment
                dialog.dismiss()
                // If the fragment has no activity, the back step is skipped.
                fragment.activity?.onBackPressed()
            }
        }
    }
}
