package logout

import android.content.DialogInterface

/** The confirm button of the force-logout dialog. */
class ForceLogoutListener(private val handler: ForceLogoutHandler) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        handler.logout()
    }
}
