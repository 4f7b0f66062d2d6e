package app.recommend

import app.rx.ErrorReporter
import kotlin.jvm.internal.Ref

internal class RequestTimeoutCoroutine(
    private val reportErrors: Boolean,
    private val timedOut: Ref.BooleanRef,
    private val completed: Ref.BooleanRef,
    private val onTimeout: () -> Unit,
) {
    suspend fun run() {
        try {
            kotlinx.coroutines.delay(1000L)
        } catch (e: Throwable) {
            if (reportErrors) ErrorReporter.report(e)
        } finally {
            // Runs once the one-second delay ends or is cancelled. In both cases onTimeout fires
            // unless the response has completed; a later response is then dropped.
            if (!completed.element) {
                timedOut.element = true
                onTimeout()
            }
        }
    }
}
