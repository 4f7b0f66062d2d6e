package transferdialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.torlanix.R

/** Asks to confirm giving a coupon to the member with the phone number. */
class TransferDialog(context: Context, confirm: ConfirmTransfer, onConfirm: DialogInterface.OnClickListener) {
    /** The phone number (with its dial code) the coupon goes to. */
    class ConfirmTransfer(val countryCode: String, val phoneNumber: String)

    private val dialog = AlertDialog.Builder(context)
        .setMessage(context.getString(R.string.coupon_transfer_confirm, confirm.countryCode, confirm.phoneNumber))
        .setPositiveButton(R.string.ok, onConfirm)
        .setNegativeButton(R.string.cancel, null)
        .create()

    fun show() = dialog.show()
}
