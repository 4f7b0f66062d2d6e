/*
 * Runs the repository fetch inside the caller's coroutine and publishes through the view model's
 * two events; on failure, no html is posted at all.
 */
package app.evlalin

import app.rx.ErrorReporter
import kotlin.coroutines.cancellation.CancellationException

// Loads the privacy policy html into the view model, flagging loading while it runs.
class PrivacyPolicyLoadJob constructor(
    val reportErrors: Boolean,
    val viewModel: LineBindingPrivacyViewModel) {
    suspend fun load() {
        try {
            viewModel.loadingState.postValue(true)
            viewModel.htmlState.postValue(viewModel.repo.getLineBindingPrivacyPolicyHtml())
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            if (reportErrors) {
                ErrorReporter.report(throwable)
            }
        } finally {
            // Runs on success, error and cancellation alike.
            viewModel.loadingState.postValue(false)
        }
    }
}
