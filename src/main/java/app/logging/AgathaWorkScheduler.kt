package app.logging

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

/**
 * Queues the upload of the stored events as one unique piece of work.
 */
class AgathaWorkScheduler(private val context: Context) {
    fun schedule(policy: ExistingWorkPolicy) {
        WorkManager.getInstance(context)
            .enqueueUniqueWork(WORK_NAME, policy, OneTimeWorkRequest.from(AgathaUploadWorker::class.java))
    }

    companion object {
        const val WORK_NAME = "agatha-upload"
    }
}
