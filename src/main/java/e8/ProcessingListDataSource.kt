/*
 * Serves in-progress invite-code records to the Paging library by position, running each
 * repository fetch as a coroutine in the given scope and delivering the result through the paging
 * callback.
 */
package e8

import androidx.paging.PositionalDataSource

import app.invitecode.InviteCodeRecord
import app.invitecode.repository.InviteCodeRecordRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ProcessingListDataSource(
    private val scope: CoroutineScope,
    private val repo: InviteCodeRecordRepository
) : PositionalDataSource<InviteCodeRecord>() {

    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<InviteCodeRecord>
    ) {
        scope.launch {
            val result = repo.getProcessingRecords(0, params.pageSize)
            // The initial page starts at position 0, and its own size is reported as the total
            // item count.
            callback.onResult(result, 0, result.size)
        }
    }

    override fun loadRange(
        params: LoadRangeParams,
        callback: LoadRangeCallback<InviteCodeRecord>
    ) {
        scope.launch {
            // The start position and load size from paging go straight to the repository.
            val result = repo.getProcessingRecords(params.startPosition, params.loadSize)
            callback.onResult(result)
        }
    }
}
