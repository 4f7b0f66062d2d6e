package launcher

import android.util.Log

/** Logs a layout item that could not be turned into an action. */
object NotificationPermissionChecker {
    fun logError() {
        Log.e("NaviInfoClassifier", "layout item has a bad target id or link")
    }
}
