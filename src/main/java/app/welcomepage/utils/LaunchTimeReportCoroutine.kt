/*
 * Logs a launch timeout after the configured wait, marking it as over the critical threshold.
 */
package app.welcomepage.utils

import app.util.NetworkUtils

import com.torlanix.base.agatha.AgathaEventSink

import kotlinx.coroutines.delay

// Reports a timed-out launch once the timeout has elapsed.
internal class LaunchTimeReportCoroutine(private val monitor: LaunchTimeMonitor) {
    suspend operator fun invoke() {
        // delay can be cancelled, so cancelling this coroutine before the timeout ends means
        // nothing is logged.
        delay(monitor.timeoutMillis.toLong())
        AgathaEventSink.Factory.get(monitor.context).logLaunchTimeout(
            time = monitor.timeoutMillis,
            warningThreshold = monitor.warnThresholdMillis,
            criticalThreshold = monitor.timeoutMillis,
            isNetworkConnected = NetworkUtils.isOnline(monitor.context),
            isExceededCriticalThreshold = true,
        )
    }
}
