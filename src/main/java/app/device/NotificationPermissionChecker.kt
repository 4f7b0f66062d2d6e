package app.device

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationPermissionChecker {
    /** Whether the user lets the app post notifications. */
    @JvmStatic
    fun isGranted(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
