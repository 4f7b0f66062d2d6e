/*
 * Removes one trace item from the server and then updates the trace list screen, all inside a
 * coroutine started in the given scope. The request runs on the IO dispatcher, and nothing else
 * happens unless both ids are present and the response succeeds. After success the list is handed
 * to the removal notifier, the empty view is shown for a null or empty list, an event-bus string
 * is posted, and a category event and an item event go to analytics. Errors are swallowed and
 * reported only when reportErrors is set.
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

class RemoveTraceCoroutine(
    private val reportErrors: Boolean,
    private val trace: TraceSalePageItem,
    private val fragment: TraceTelreMexFragment,
    private val salePageId: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            try {
                val brandId = trace.id ?: return@launch
                val salePage = trace.traceId ?: return@launch
                val response = withContext(Dispatchers.IO) {
                    DeleteTraceItemCoroutine(brandId, salePage)()
                }
                // Returning here skips every UI update and analytics call.
                if (!response.isSuccessful) return@launch

                fragment.mAdapter.items.also {
                    TraceItemRemovalNotifier(fragment.requireActivity()).update(it)

                    // binding!! throws if the fragment's view binding is cleared, and the catch
                    // block handles it.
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
