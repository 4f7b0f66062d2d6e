package app.util

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import security.RootDetector
import security.SecurityCheckResult

/**
 * Checks the device before the app starts: USB debugging switched on, or a rooted device. The
 * result comes back on the main thread once the caller's own start-up code has run.
 */
object DeviceSecurityChecker {
    @JvmStatic
    fun check(activity: Activity, onResult: (SecurityCheckResult) -> Any?) {
        Handler(Looper.getMainLooper()).post {
            val usbDebugging = Settings.Global.getInt(activity.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1
            onResult(SecurityCheckResult(usbDebugging, RootDetector.isRooted(activity)))
        }
    }
}
