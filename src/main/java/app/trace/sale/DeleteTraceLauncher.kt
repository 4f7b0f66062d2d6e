/*
 * Deletes one traced sale-page item off the main thread. On a successful response it checks the
 * fragment's list, shows the empty view when that list is empty, posts a change event and records
 * analytics. The work runs in the supplied coroutine scope. Any thrown error is swallowed and only
 * reported when logErrors is true.
 */
package app.trace.sale

import androidx.core.view.isVisible
import model.TraceSalePageItem
import com.torlanix.trace.TraceTelreMexFragment
import app.helper.AnalyticsTracker
import api.continuation.DeleteTraceItemCoroutine
import k9.R_strings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.trace.TraceItemRemovalNotifier
import app.rx.ErrorReporter
import org.greenrobot.eventbus.EventBus

class DeleteTraceLauncher(
    private val coroutineScope: CoroutineScope,
    private val logErrors: Boolean,
    private val traceItem: TraceSalePageItem,
    private val fragment: TraceTelreMexFragment,
    private val traceSource: String,
) {
    /**
     * Returns at once because the deletion runs in coroutineScope, so cancelling that scope also
     * cancels a pending deletion.
     */
    fun launch() {
        coroutineScope.launch {
            deleteTrace()
        }
    }

    private suspend fun deleteTrace() {
        try {
            // A missing shopId or salePageId ends the call silently, before any request, with no
            // UI change, event or report.
            traceItem.shopId ?: return
            val salePageId = traceItem.salePageId ?: return
            val shopId = traceItem.shopId!!
            // The request runs on the IO dispatcher, and execution then resumes in the scope's own
            // context for the fragment updates below.
            val response = withContext(Dispatchers.IO) {
                DeleteTraceItemCoroutine(salePageId, shopId)()
            }
            // A response that is not successful is not treated as an error, so nothing is updated,
            // posted, tracked or reported.
            if (response.isSuccessful) {
                fragment.mAdapter.items.also {
                    TraceItemRemovalNotifier(fragment.requireActivity()).update(it)
                    // The empty view is only switched on here and is never hidden again.
                    if (it.isEmpty()) {
                        fragment.binding.emptyView.isVisible = true
                    }
                }
                // Subscribers on the default EventBus receive this plain string as the event.
                EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess")
                // Both the event label and the tracked item id are salePageId turned into text.
                AnalyticsTracker.getInstance().run {
                    trackEvent(
                        fragment.getString(R_strings.ga_data_category_favorite_trace),
                        traceSource,
                        traceItem.salePageId.toString(),
                    )
                    trackItem(
                        itemId = traceItem.salePageId.toString(),
                        itemName = traceItem.name,
                        itemPrice = traceItem.price!!.toDouble(),
                        itemCategory = null,
                        imageUrl = traceItem.imageUrl,
                    )
                }
            }
        } catch (throwable: Throwable) {
            // Failures in the request, the UI updates or the tracking all land here.
            if (logErrors) {
                ErrorReporter.report(throwable)
            }
        }
    }
}
