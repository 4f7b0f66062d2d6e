/*
 * Fetches the membership card meta on Dispatchers.IO and stores it in the view model's repo. A
 * failure is reported only when showErrors is set and is otherwise swallowed. In either case,
 * cardMeta keeps its previous value.
 */
package app.membercard

import api.continuation.ApiServiceHolder
import app.rx.ErrorReporter
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class MembershipCardMetaLoader(
    private val showErrors: Boolean,
    private val viewModel: MemberCardManagerViewModel,
) {

    suspend fun load() {
        try {
            viewModel.repo.cardMeta = withContext(Dispatchers.IO) {
                ApiServiceHolder.webApiService.getMembershipCardMeta(2)
            }
        } catch (e: Throwable) {
            if (showErrors) ErrorReporter.report(e)
        }
    }
}
