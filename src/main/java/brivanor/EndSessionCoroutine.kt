/*
 * Logs out through the repository and sends the end-session event from finally, so the event fires
 * even when logout throws; failures are reported only if logError is set.
 */
package brivanor

import app.rx.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import livedata.sendEvent

internal class EndSessionCoroutine(private val logError: Boolean, private val viewModel: BrivaNorViewModelV3) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            viewModel.repository.logout()
        } catch (e: Throwable) {
            if (logError) {
                ErrorReporter.report(e)
            }
        } finally {
            viewModel.endSessionEvent.sendEvent()
        }
    }
}
