/*
 * Serves as a completion handler for the launch-time job. On cancellation it measures how long the
 * launch took and logs a non-critical launch timeout when that time is over the warning threshold.
 */
package app.welcomepage.utils

import app.util.NetworkUtils

import com.torlanix.base.agatha.AgathaEventSink

import java.time.Duration
import java.time.Instant
import java.util.concurrent.CancellationException

internal class LaunchTimeCancelHandler(
    private val startTime: Instant,
    private val monitor: LaunchTimeMonitor,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // Normal completion (a null cause) and other failures log nothing.
        if (cause is CancellationException) {
            // For example, a start 2500 ms ago with a warning threshold of 2000 logs a time of
            // 2500; at 1500 ms nothing is logged.
            val loadTimeMillis = Duration.between(startTime, Instant.now()).toMillis().toInt()
            if (loadTimeMillis > monitor.warnThresholdMillis) {
                AgathaEventSink.Factory.get(monitor.context).logLaunchTimeout(
                    time = loadTimeMillis,
                    warningThreshold = monitor.warnThresholdMillis,
                    criticalThreshold = monitor.timeoutMillis,
                    isNetworkConnected = NetworkUtils.isOnline(monitor.context),
                    isExceededCriticalThreshold = false,
                )
            }
        }
    }
}
