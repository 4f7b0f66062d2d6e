package app.rx

import app.util.CrashLogger

/**
 * Sends a caught error to crash reporting.
 */
object ErrorReporter {
    @JvmStatic
    fun report(throwable: Throwable) {
        CrashLogger.Holder.getInstance().recordException2(throwable)
    }
}
