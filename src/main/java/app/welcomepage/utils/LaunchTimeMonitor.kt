/*
 * Holds the launch-time settings, read once from app preferences at construction, along with the
 * context used for logging.
 */
package app.welcomepage.utils

import android.content.Context

import androidx.lifecycle.LifecycleCoroutineScope

import config.AppConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class LaunchTimeMonitor(
    lifecycleScope: LifecycleCoroutineScope,
    val context: Context,
) {
    val isEnabled: Boolean = AppConfig.getAppPreferences().launchTimeEnabled

    val warnThresholdMillis: Int = AppConfig.getAppPreferences().launchTimeWarnMillis

    val timeoutMillis: Int = AppConfig.getAppPreferences().launchTimeTimeoutMillis

    var scope: CoroutineScope? = null

    var job: Job? = null

    /**
     * Suspends for timeoutMillis and then logs a critical timeout, unless the caller is cancelled
     * first.
     */
    suspend fun reportLaunchTime() = LaunchTimeReportCoroutine(this)()
}
