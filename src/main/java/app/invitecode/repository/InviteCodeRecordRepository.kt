package app.invitecode.repository

import api.continuation.ApiServiceHolder
import api.continuation.toResult
import app.invitecode.InviteCodeRecord
import config.AppConfig

/** The member's invite-code records from the shop's web API, one page (start, size) at a time. */
class InviteCodeRecordRepository {
    suspend fun getCompleteRecords(start: Int, size: Int): List<InviteCodeRecord> = getRecords("complete", start, size)

    suspend fun getProcessingRecords(start: Int, size: Int): List<InviteCodeRecord> = getRecords("processing", start, size)

    private suspend fun getRecords(status: String, start: Int, size: Int): List<InviteCodeRecord> =
        ApiServiceHolder.webApiService.getInviteCodeRecords(AppConfig.getShopId(), status, start, size).toResult().data.orEmpty()
}
