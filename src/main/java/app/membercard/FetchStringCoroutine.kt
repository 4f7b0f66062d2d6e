/*
 * A coroutine body that fetches a pending code from the view model's repository and stores it back
 * on that same repository.
 */
package app.membercard

import app.error.reportOnlyDebugMode
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import kotlinx.coroutines.CoroutineScope

class FetchStringCoroutine(
    private val reportError: Boolean,
    private val viewModel: MemberCardManagerViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val repository = viewModel.repository
            // On any failure, pendingCode keeps its old value. The error is reported only when
            // reportError is set, and it is never rethrown.
            repository.pendingCode = repository.fetchPendingCode()
        } catch (e: Throwable) {
            if (reportError) {
                reportOnlyDebugMode(e)
            }
        }
    }
}
