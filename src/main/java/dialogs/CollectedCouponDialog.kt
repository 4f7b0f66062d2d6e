/*
 * The dialog is built once at construction and shown on demand; the end date uses the device's
 * default locale and date style.
 */
package dialogs

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.torlanix.R
import java.text.DateFormat
import java.util.Date

/** Tells that the coupon was collected and until when it can be used. */
class CollectedCouponDialog(
    context: Context,
    endTime: Long,
    cancelable: Boolean,
    dismissListener: DialogInterface.OnDismissListener,
) {
    /**
     * endTime is milliseconds since the epoch, as Date takes it; the dismiss listener runs however
     * the dialog closes, by OK or, when cancelable, by cancelling.
     */
    private val dialog: AlertDialog = AlertDialog.Builder(context)
        .setMessage(context.getString(R.string.coupon_collected_until, DateFormat.getDateInstance().format(Date(endTime))))
        .setPositiveButton(R.string.ok, null)
        .setCancelable(cancelable)
        .create()
        .apply { setOnDismissListener(dismissListener) }

    fun show() = dialog.show()
}
