package app.logging

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import api.continuation.ApiServiceHolder
import com.torlanix.base.agatha.room.AgathaDataBase

/**
 * Uploads the stored events to the backend in batches, oldest first, and deletes each batch the
 * backend took. A failed upload keeps the events and asks for a retry.
 */
class AgathaUploadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val dao = AgathaDataBase.getInstance(applicationContext).agathaEventDao()
        while (true) {
            val batch = dao.oldest(BATCH_SIZE)
            if (batch.isEmpty()) return Result.success()
            val reply = try {
                ApiServiceHolder.webApiService.uploadAgathaEvents(batch)
            } catch (e: Exception) {
                return Result.retry()
            }
            if (reply.returnCode != "API0001") return Result.retry()
            dao.delete(batch)
        }
    }

    companion object {
        const val BATCH_SIZE = 50
    }
}
