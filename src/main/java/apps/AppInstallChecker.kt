package apps

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/** Whether an app is on the device: its package is installed, or something opens its link scheme. */
object AppInstallChecker {
    @JvmStatic
    fun isInstalled(context: Context, packageName: String, scheme: String): Boolean {
        val installed = try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        return installed || (scheme.isNotEmpty() &&
            Intent(Intent.ACTION_VIEW, Uri.parse("$scheme://")).resolveActivity(context.packageManager) != null)
    }
}
