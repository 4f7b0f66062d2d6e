package app.listeners

import android.content.DialogInterface
import com.torlanix.WelcomePageActivity

/**
 * OK on a welcome-screen alert (type 0: the rooted-device alert): the app closes.
 */
class WelcomeAlertListener(private val activity: WelcomePageActivity, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
    }
}
