package app.listeners

import android.content.DialogInterface
import app.util.LoginLauncher
import cytero.detail.CouponDetailView

/** A dialog button's action, picked by type: 1 opens the login screen from the coupon detail view (target). */
class DialogClickDispatcher(private val target: Any, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (type == 1) LoginLauncher((target as CouponDetailView).context).launch()
    }
}
