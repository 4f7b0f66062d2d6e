package exchangedialog

import android.app.AlertDialog
import android.content.Context
import com.torlanix.R
import couponmodel.CouponPointItem

/** Tells that points were exchanged for a coupon: go to the collected coupons, or stay (the list reloads). */
class PointExchangeDialog(context: Context, item: CouponPointItem, message: String?, private val callback: Callback) {
    interface Callback {
        fun onGoToCollectedCoupons()
        fun onRefresh()
    }

    private val dialog: AlertDialog = AlertDialog.Builder(context)
        .setTitle(item.name)
        .setMessage(message)
        .setPositiveButton(R.string.coupon_exchanged_view_collected) { _, _ -> callback.onGoToCollectedCoupons() }
        .setNegativeButton(R.string.ok) { _, _ -> callback.onRefresh() }
        .create()

    fun show() = dialog.show()
}
