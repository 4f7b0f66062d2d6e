/*
 * Stand-in for the root-detection SDK that the app's security check asks (DeviceSecurityChecker).
 * It finds a device rooted when a "su" binary is on one of the usual paths.
 */
package security

import android.content.Context
import java.io.File

object RootDetector {
    private val suPaths = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk")

    @JvmStatic
    fun isRooted(context: Context): Boolean = suPaths.any { File(it).exists() }
}
