package dialogs

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.torlanix.R
import couponmodel.Coupon

/** Tells that points were exchanged for the coupon; the member may go to the collected coupons. */
class CouponExchangedDialog(
    context: Context,
    coupon: Coupon,
    private val callback: Callback,
    showListener: DialogInterface.OnShowListener,
) {
    /**
     * onDismiss follows every close, including after onViewCollected.
     */
    interface Callback {
        fun onDismiss()
        fun onViewCollected()
    }

    /**
     * The dialog is built once; the message is left to the show listener passed in.
     */
    private val dialog: AlertDialog = AlertDialog.Builder(context)
        .setTitle(coupon.name)
        .setMessage("")
        .setPositiveButton(R.string.coupon_exchanged_view_collected) { _, _ -> callback.onViewCollected() }
        .setNegativeButton(R.string.ok, null)
        .create()
        .apply {
            setOnShowListener(showListener)
            // Each button and a cancel close the dialog, so this runs after any of them.
            setOnDismissListener { callback.onDismiss() }
        }

    fun show() = dialog.show()
}
