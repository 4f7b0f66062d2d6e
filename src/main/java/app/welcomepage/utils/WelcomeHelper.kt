package app.welcomepage.utils

import android.content.Intent
import android.net.Uri

/**
 * Reads the link that the app was opened with.
 */
class WelcomeHelper {
    /** The launch intent's link, or null when the app was opened from the launcher. */
    fun parse(intent: Intent): Uri? = intent.data
}
