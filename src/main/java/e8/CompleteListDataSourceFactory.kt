/*
 * Gives the Paging library a new CompleteListDataSource on each create() call, all sharing the
 * coroutine scope and repository passed in at construction.
 */
package e8

import androidx.paging.DataSource

import app.invitecode.InviteCodeRecord
import app.invitecode.repository.InviteCodeRecordRepository

import kotlinx.coroutines.CoroutineScope

internal class CompleteListDataSourceFactory(
    private val scope: CoroutineScope,
    private val repo: InviteCodeRecordRepository
) : DataSource.Factory<Int, InviteCodeRecord>() {

    override fun create(): DataSource<Int, InviteCodeRecord> {
        return CompleteListDataSource(scope, repo)
    }
}
