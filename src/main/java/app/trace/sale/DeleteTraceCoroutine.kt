/*
 * Launches a coroutine that deletes one trace item over the network on the IO dispatcher. Only
 * after a successful response does it refresh the fragment's list through the removal notifier,
 * show the empty view when no items are left, post an event-bus message and send two analytics
 * events. Any Throwable from these steps is caught and reported only when reportErrors is true.
 * invoke returns as soon as the job is launched, not when it finishes.
 */
package app.trace.sale

import android.view.View
import api.continuation.DeleteTraceItemCoroutine
import app.helper.AnalyticsTracker
import app.rx.ErrorReporter
import com.torlanix.trace.TraceTelreMexFragment
import model.TraceSalePageItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.trace.TraceItemRemovalNotifier
import res.R_strings
import org.greenrobot.eventbus.EventBus

class DeleteTraceCoroutine(
    private val reportErrors: Boolean,
    private val trace: TraceSalePageItem,
    private val fragment: TraceTelreMexFragment,
    private val salePageId: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            try {
                // Both ids must be non-null. A null in either ends the job with no request and no
                // report.
                val brandId = trace.id ?: return@launch
                val salePage = trace.traceId ?: return@launch
                val response = withContext(Dispatchers.IO) {
                    DeleteTraceItemCoroutine(brandId, salePage)()
                }
                // A failed response leaves the list, the event bus and analytics untouched.
                if (!response.isSuccessful) return@launch

                fragment.mAdapter.items.also {
                    TraceItemRemovalNotifier(fragment.requireActivity()).update(it)

                    // isNullOrEmpty treats a null list the same as an empty one. The binding!!
                    // throws if the view is gone, and the catch below takes that.
                    if (it.isNullOrEmpty()) fragment.binding!!.emptyView.visibility = View.VISIBLE
                }

                EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess")

                AnalyticsTracker.getInstance().sendEvent(
                    fragment.getString(R_strings.ga_data_category_favorite_trace),
                    salePageId,
                    trace.id.toString(),
                )
                AnalyticsTracker.getInstance().sendItemEvent(
                    trace.id.toString(),
                    trace.title,
                    trace.price!!.toDouble(),
                    null,
                    trace.category,
                )
            } catch (e: Throwable) {
                if (reportErrors) ErrorReporter.report(e)
            }
        }
    }
}
