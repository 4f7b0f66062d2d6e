package wallet.launcher

import android.app.Activity
import android.app.AlertDialog
import app.wallet.ui.WalletEvent
import com.torlanix.R
import dialogs.DialogActionClickListener

/**
 * The launcher's own handling of a wallet event: its error message (or the system error's) in a
 * dialog on [activity], whose button reports the wallet closed to [launcher] (its callback).
 */
class WalletEventHandler(private val launcher: WalletLauncher, private val activity: Activity) : (WalletEvent) -> Unit {
    override fun invoke(event: WalletEvent) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setMessage(event.errorMessage.ifEmpty { activity.getString(R.string.error_dialog_system_description) })
            .setCancelable(false)
            .setPositiveButton(R.string.ok, DialogActionClickListener(launcher, 3))
            .show()
    }
}
