package promotion.ui

import android.view.View
import androidx.lifecycle.LiveDataScope
import api.continuation.ApiServiceHolder
import app.rx.ErrorReporter

class RegionDialogLiveDataCoroutine constructor(private val logErrors: Boolean, private val regionId: Int, private val districtId: Int, private val anchorView: View) {

    // Emits the prompt message (empty when missing); the view is hidden once the request ends either way.
    suspend fun LiveDataScope<String>.emitPrompt() {
        try {
            // A missing data or prompt still emits, as an empty string.
            emit(ApiServiceHolder.getPromotionAdditionalInfo(regionId, districtId).data?.prompt?.message ?: "")
        } catch (t: Throwable) {
            // After a failure nothing is emitted.
            if (logErrors) ErrorReporter.report(t)
        } finally {
            // Runs on success, failure and cancellation alike.
            anchorView.visibility = View.GONE
        }
    }
}
