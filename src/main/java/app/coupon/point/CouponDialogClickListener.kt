/*
 * Dispatches a dialog button click by mode. Mode 0 reloads the point balance of a point exchange
 * list activity, mode 1 finishes the host activity of a promote detail fragment, and any other
 * mode logs out through a settings fragment's presenter.
 */
package app.coupon.point

import android.content.DialogInterface
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.settings.SettingsFragment

class CouponDialogClickListener(
    private val target: Any,
    private val mode: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Each mode must be paired with its matching target type, because the casts below are
        // unchecked.
        when (mode) {
            0 -> {
                val activity = target as CouponPointExchangeListActivity
                activity.pointBalanceLoader?.loadPointBalance()
            }
            1 -> {
                target as PromoteDetailFragment
                target.activity?.finish()
            }
            else -> {
                target as SettingsFragment
                target.presenter!!.logout()
            }
        }
    }

}
