package coupon

import android.content.DialogInterface
import login.LoginViewImpl

/** A dialog's dismiss button; on the login screen it also stops the loading. */
class ActionDismissListener(private val target: Any, private val action: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        (target as? LoginViewImpl)?.hideLoading()
    }
}
