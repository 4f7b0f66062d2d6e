package app.listeners

import android.view.View
import com.torlanix.WelcomePageActivity

/**
 * "Reconnect" on the offline page: start-up runs again.
 */
class ReconnectClickListener(private val activity: WelcomePageActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startAppFlow()
    }
}
