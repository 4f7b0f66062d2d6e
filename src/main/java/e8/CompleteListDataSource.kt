/*
 * Serves completed invite-code records to the Paging library by list position, launching each
 * repository fetch in the given scope and passing the list to the paging callback when it arrives.
 */
package e8

import androidx.paging.PositionalDataSource

import app.invitecode.InviteCodeRecord
import app.invitecode.repository.InviteCodeRecordRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CompleteListDataSource(
    private val scope: CoroutineScope,
    private val repo: InviteCodeRecordRepository
) : PositionalDataSource<InviteCodeRecord>() {

    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<InviteCodeRecord>
    ) {
        scope.launch {
            val result = repo.getCompleteRecords(0, params.pageSize)
            // The first page is placed at position 0, and its size is also given as the total item
            // count.
            callback.onResult(result, 0, result.size)
        }
    }

    override fun loadRange(
        params: LoadRangeParams,
        callback: LoadRangeCallback<InviteCodeRecord>
    ) {
        scope.launch {
            // The requested start position and load size are passed unchanged to the repository.
            val result = repo.getCompleteRecords(params.startPosition, params.loadSize)
            callback.onResult(result)
        }
    }
}
