package cytero.detail

import android.app.AlertDialog
import android.content.DialogInterface
import couponmodel.Coupon

/** Shows the server's message of a point exchange in the exchanged dialog, or the coupon's name without one. */
class ExchangeResultListener(val view: CouponDetailView, val message: String?, val coupon: Coupon) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        (dialog as AlertDialog).setMessage(message?.takeUnless(String::isEmpty) ?: coupon.name)
    }
}
