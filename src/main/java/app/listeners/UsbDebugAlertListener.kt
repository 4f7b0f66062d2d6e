package app.listeners

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import com.torlanix.WelcomePageActivity

/**
 * OK on the USB-debugging alert: opens the developer settings and closes the app.
 */
class UsbDebugAlertListener(private val activity: WelcomePageActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS))
        activity.finish()
    }
}
