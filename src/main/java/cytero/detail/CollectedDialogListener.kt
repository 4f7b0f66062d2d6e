package cytero.detail

import android.content.DialogInterface
import app.dialog.AlertDialogHelper

/** When the collected dialog closes: shows the server's message, if any, and loads the detail again. */
class CollectedDialogListener(val view: CouponDetailView, val message: String?) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        if (!message.isNullOrEmpty()) AlertDialogHelper.showMessageDialog(view.context, message, null)
        view.presenter.loadCouponDetail()
    }
}
