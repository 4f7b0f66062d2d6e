package app.listeners

import android.content.DialogInterface
import app.util.LoginLauncher
import com.torlanix.MainActivity

/** The log-in button of the main screen's log-in prompt: opens the login screen. */
class TransactionViewHolder(@JvmField val activity: MainActivity, @JvmField val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        LoginLauncher(activity).launch()
    }
}
