/*
 * Implements the event sink contract with every method doing nothing, so callers can log, flush
 * and set identifiers without any event being created, stored or scheduled. No state is kept, so
 * values passed to setUserId and setGuid are dropped. Unlike AgathaLogger, logClearTextUrl here
 * also sends nothing to the crash logger.
 */
package app.logging

import app.logging.model.EventParam
import com.torlanix.base.agatha.AgathaEventSink

class NoOpAgathaEventSink : AgathaEventSink {
    override fun logClearTextUrl(
        url: String,
        clearTextSource: String,
        viewTitle: String?,
        viewFrom: String?,
        previousRedirectUrl: String?,
        history: List<String>?,
    ) = Unit

    override fun logApiError(
        responseStatus: Int,
        url: String,
        method: String,
        responseBody: String,
        errorCode: String,
    ) = Unit

    override fun logApiInsertAppReferee(list: List<String>?) = Unit

    override fun logImageSyncFailed(
        batteryLevel: Int,
        imageUrl: String,
        errorMessage: String?,
        connectStatus: String,
        standbyBucket: String,
        restrictStatus: String,
        batteryCharging: Boolean,
    ) = Unit

    override fun logPurchase(transactionId: String, sendBy: String) = Unit

    override fun logShoppingCartError(logs: ArrayList<EventParam>) = Unit

    override fun logWebLogin(
        url: String,
        viewFrom: String?,
        previousUrl: String?,
    ) = Unit

    /**
     * No background work is scheduled, unlike the flushLogs in AgathaLogger.
     */
    override fun flushLogs() = Unit

    override fun setUserId(userId: String) = Unit

    override fun setGuid(guid: String) = Unit

    override fun logLaunchTimeout(
        time: Int,
        warningThreshold: Int,
        criticalThreshold: Int,
        isNetworkConnected: Boolean,
        isExceededCriticalThreshold: Boolean,
    ) = Unit
}
