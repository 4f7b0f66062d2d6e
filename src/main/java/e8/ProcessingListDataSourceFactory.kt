/*
 * Hands the Paging library a fresh ProcessingListDataSource on every create() call, each reusing
 * the coroutine scope and repository that this factory was built with.
 */
package e8

import androidx.paging.DataSource

import app.invitecode.InviteCodeRecord
import app.invitecode.repository.InviteCodeRecordRepository

import kotlinx.coroutines.CoroutineScope

internal class ProcessingListDataSourceFactory(
    private val scope: CoroutineScope,
    private val repo: InviteCodeRecordRepository
) : DataSource.Factory<Int, InviteCodeRecord>() {

    override fun create(): DataSource<Int, InviteCodeRecord> {
        return ProcessingListDataSource(scope, repo)
    }
}
