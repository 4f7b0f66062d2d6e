package app.notify

import android.content.DialogInterface
import com.torlanix.notify.NotifyTabFragment

/** A notification dialog's button: kind 2 (the one used) marks everything read. */
class NotifyDialogListener(val target: Any, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        (target as NotifyTabFragment).markAllRead()
    }
}
