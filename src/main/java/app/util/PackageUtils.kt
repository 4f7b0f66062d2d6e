package app.util

import android.content.Context
import apps.AppInstallChecker

/** Whether an app's package is installed (AppInstallChecker without a link scheme). */
object PackageUtils {
    @JvmStatic
    fun isInstalled(context: Context, packageName: String): Boolean = AppInstallChecker.isInstalled(context, packageName, "")
}
