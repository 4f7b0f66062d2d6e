package com.torlanix

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import app.melrabex.MelraBexListener
import app.melrabex.ScreenshotAlertSnackbar
import app.melrabex.ScreenshotDetector
import app.listeners.LayoutResources
import com.torlanix.activity.NyBaseDrawerActivity
import config.AppConfig
import config.CmsConfig
import permission.PermissionRequester
import theme.ThemeKeys
import theme.ThemeManager

/**
 * The main screen, which the welcome screen opens once start-up is done. Its action bar takes the
 * shop's theme colour. It watches for screenshots (from Android 10 no permission is needed; before
 * that, once the screenshot permission dialog got it) and shows an alert on each.
 */
class MainActivity : NyBaseDrawerActivity(), MelraBexListener {
    @JvmField val permissionRequester = PermissionRequester()
    @JvmField var isStopped = false
    var screenshotDialogShown = false
    private var screenshotDetector: ScreenshotDetector? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.main_activity)
        if (CmsConfig.getInstance().isThemeColorEnabled()) {
            ThemeManager.getInstance().getColor(ThemeKeys.mainThemeColor.name)?.let {
                supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor(it)))
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) startScreenshotDetection()
    }

    override fun onStart() {
        super.onStart()
        isStopped = false
    }

    override fun onStop() {
        isStopped = true
        super.onStop()
    }

    override fun onDestroy() {
        screenshotDetector?.registerJob?.cancel()
        super.onDestroy()
    }

    fun startScreenshotDetection() {
        if (screenshotDetector != null) return
        screenshotDetector = ScreenshotDetector(this, this, permissionRequester).also { it.register() }
    }

    override fun onScreenshotDetected() {
        ScreenshotAlertSnackbar(findViewById<ViewGroup>(android.R.id.content)).snackBar.show()
    }

    /** The permission dialog is shown once: remembered for later starts. */
    fun onScreenshotRequestDialogShow() {
        AppConfig.getAppPreferences().prefs.edit().putBoolean(SCREENSHOT_PERMISSION_REQUESTED, true).apply()
    }

    /** The member declined the permission: detection stays off. */
    fun onScreenshotRequestCancelled() = Unit

    companion object {
        const val SCREENSHOT_PERMISSION_REQUESTED = "com.torlanix.reuqest.screenshot.detect.permission"
    }
}
