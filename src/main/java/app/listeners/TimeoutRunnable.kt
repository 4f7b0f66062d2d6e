package app.listeners

import com.torlanix.WelcomePageActivity

/**
 * Start-up took too long: the welcome screen shows the offline page.
 */
class TimeoutRunnable(private val activity: WelcomePageActivity) : Runnable {
    override fun run() {
        activity.showOfflinePage(null)
    }
}
