/*
 * Fetches the shop's catering reservation orders and pushes them into the CMS list's
 * reservation-order modules. Module items come in through addModuleResponse and their row
 * positions through collectCateringIndices. parseAndUpdate parses one response against every
 * registered module and passes the kept row indices and results to the callback. Data arrives from
 * a one-shot updateData call or from a poller. The poller is paused when no catering row is in the
 * visible range, cancelled on stop and rebuilt on resume, and every path first checks
 * isReservationEnabled.
 */
package app.cms.helper

import app.api.ApiResponse
import app.catering.CateringFeature
import app.cms.CateringReservationCallback
import cmsitem.CmsItemBase
import app.cms.CmsRepository
import app.cms.CmsViewStateSource
import app.cms.model.CmsModuleItem
import config.AppConfig
import util.JobFactory
import app.rx.ErrorReporter
import app.util.RemoveErrorEvent
import androidx.lifecycle.Lifecycle
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsCateringReservationOrders
import com.torlanix.data.model.cms.parser.CmsCateringReservationOrdersParser
import com.torlanix.graphql.api.catering.Android_reservationOrderListQuery
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * Update CmsCateringReservationOrders
 */
data class CateringReservationOrderModuleDataUpdater(
    private val cmsRepo: CmsRepository,
    private val updateModuleData: CateringReservationCallback,
) : ModuleDataUpdater, CmsViewStateSource.Listener {

    /**
     * Row positions in the CMS list, rebuilt by each collectCateringIndices call; parseAndUpdate
     * pairs the i-th entry with the i-th moduleResponses entry.
     */
    private var cateringIndices = arrayListOf<Int>()
    /**
     * Coroutines launched here start on the main thread, so the callback reached from updateData
     * runs there.
     */
    private val scope = CoroutineScope(JobFactory.create() + Dispatchers.Main)
    /**
     * Stays null when reservations are disabled; each createPoller call replaces it with a new
     * instance.
     */
    private var poller: RemoveErrorEvent<ApiResponse<Android_reservationOrderListQuery.Data>>? = null
    private val moduleResponses = arrayListOf<CmsModuleItem<*, *>>()

    /**
     * The poller is built at construction, so it can be set up before any module item or row index
     * has been registered.
     */
    init {
        createPoller()
    }

    override fun addModuleResponse(moduleResponse: CmsModuleItem<*, *>) {
        moduleResponses.add(moduleResponse)
    }

    override fun updateData() {
        if (isReservationEnabled()) {
            // Any failure of the query or parse is reported, and the callback is then not called,
            // leaving the modules as they were.
            scope.launch {
                try {
                    // The shop id is read again on every call rather than stored.
                    val query = Android_reservationOrderListQuery(shopId = AppConfig.getShopId())
                    val response = cmsRepo.executeQuery(query)
                    parseAndUpdate(response)
                } catch (e: Throwable) {
                    ErrorReporter.report(e)
                }
            }
        }
    }

    private fun parseAndUpdate(response: ApiResponse<Android_reservationOrderListQuery.Data>?) {
        // Parses that give null are dropped, so this list can be shorter than moduleResponses.
        // The row index of a dropped parse is dropped with it, so the two lists stay aligned.
        val keptIndices = arrayListOf<Int>()
        // Example: three module items, indices [2, 5, 9], and the second parse returns null, so
        // the callback gets indices [2, 9] with the first and third results.
        val cateringParseResults = ArrayList<CmsModuleWrapper<CmsCateringReservationOrders>>()
        moduleResponses.forEachIndexed { i, module ->
            val result = parseReservationOrders(response, module) ?: return@forEachIndexed
            cateringParseResults.add(result)
            cateringIndices.getOrNull(i)?.let { keptIndices.add(it) }
        }
        updateModuleData.invoke(keptIndices, cateringParseResults)
    }

    private fun createPoller() {
        if (isReservationEnabled()) {
            // Cancelling the previous instance keeps a resume from leaving two pollers running.
            poller?.cancel(null)
            poller = RemoveErrorEvent(execution = {
                cmsRepo.executeQuery(Android_reservationOrderListQuery(shopId = AppConfig.getShopId()))
            }, onSuccess = { response ->
                parseAndUpdate(response)
            }).also {
                // Unpaused before start, so a rebuilt poller runs even if the old one had been
                // paused by visibility.
                it.paused = false
                it.start()
            }
        }
    }

    override fun collectCateringIndices(data: ArrayList<CmsItemBase>) {
        // Reset even when reservations are disabled, so positions from earlier data never linger.
        cateringIndices = arrayListOf()
        if (isReservationEnabled()) {
            for (i in data.indices) {
                // item type 20 is the catering reservation orders module
                if (data[i].type == 20) {
                    cateringIndices.add(i)
                }
            }
        }
    }

    override fun onRangeVisibilityChanged(first: Int, last: Int) {
        if (isReservationEnabled()) {
            var visible = false
            // Example: first = 3, last = 6, indices [2, 5] gives visible, because 5 is in range; a
            // paused poller restarts. With no index in range, it is only paused, not cancelled, so
            // start can resume it later.
            poller?.run {
                cateringIndices.forEach { index ->
                    visible = visible || first <= index && index <= last
                }
                if (visible && paused) {
                    paused = false
                    start()
                    return
                }
                if (!visible && !paused) {
                    paused = true
                }
            }
        }
    }

    override fun onLifecycleEvent(event: Lifecycle.Event) {
        if (isReservationEnabled()) {
            if (event == Lifecycle.Event.ON_STOP) {
                // Only ON_STOP and ON_RESUME are acted on; resume builds a fresh poller through
                // createPoller.
                poller?.run { cancel(CancellationException("Poller stopped", null)) }
            } else if (event == Lifecycle.Event.ON_RESUME) {
                createPoller()
            }
        }
    }

    override val type: CmsModuleEnum
        get() = CmsModuleEnum.CateringReservationOrders

    companion object {
        // API 資料 + module detail資料 parse 至 CmsCateringReservationOrders
        private fun parseReservationOrders(
            response: ApiResponse<Android_reservationOrderListQuery.Data>?,
            moduleResponse: CmsModuleItem<*, *>,
        ): CmsModuleWrapper<CmsCateringReservationOrders>? {
            // A null response or missing data gives an empty list, so the parser still runs with
            // no orders instead of the module being skipped.
            val reservationOrders =
                response?.data?.catering?.reservationOrders?.filterNotNull() ?: emptyList()
            val parser = CmsCateringReservationOrdersParser(
                reservationOrders = reservationOrders,
                canShowAsList = isReservationEnabled(),
            )
            // Only the first wrapper per module is kept; an empty parse yields null, which
            // parseAndUpdate drops.
            return parser.parse(moduleResponse).firstOrNull()
        }

        /**
         * Evaluated on every call, so a settings or feature change takes effect on the next check.
         */
        private fun isReservationEnabled(): Boolean {
            return CateringFeature.isEnabled() && AppConfig.getSettings().isReservationEnabled
        }
    }
}
