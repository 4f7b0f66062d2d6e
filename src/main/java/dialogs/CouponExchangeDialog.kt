package dialogs

import android.app.AlertDialog
import android.content.Context
import com.torlanix.R
import couponmodel.Coupon

/**
 * Tells that points were exchanged for the coupon at a store, with the server's message; the member
 * goes on to the collected coupons, the coupon's detail or the home screen.
 */
class CouponExchangeDialog(
    context: Context,
    coupon: Coupon,
    private val displayListener: DisplayListener,
    private val resultCallback: ResultCallback,
) {
    /** Told when the dialog shows and when it closes. */
    interface DisplayListener {
        fun onShow()
        fun onDismiss()
    }

    /** Where the member goes from the dialog, and the message it shows. */
    interface ResultCallback {
        fun goToCollectedCoupons()
        fun goToHome()
        fun goToCouponDetail()
        fun getMessage(): String?
    }

    private val dialog: AlertDialog = AlertDialog.Builder(context)
        .setTitle(coupon.name)
        .setMessage(resultCallback.getMessage())
        .setPositiveButton(R.string.coupon_exchanged_view_collected) { _, _ -> resultCallback.goToCollectedCoupons() }
        .setNeutralButton(R.string.coupon_exchange_view_coupon) { _, _ -> resultCallback.goToCouponDetail() }
        .setNegativeButton(R.string.coupon_exchange_go_home) { _, _ -> resultCallback.goToHome() }
        .create()
        .apply {
            setOnShowListener { displayListener.onShow() }
            setOnDismissListener { displayListener.onDismiss() }
        }

    fun show() = dialog.show()
}
