/*
 * Declares the event-log calls the app makes and keeps, in Factory, the single sink they all
 * reach. Callers fetch it through Factory.get, and the Application replaces Factory.sink at
 * start-up.
 */
package com.torlanix.base.agatha

import android.content.Context
import app.logging.NoOpAgathaEventSink
import app.logging.model.EventParam

/**
 * Where the app's events go (the event log).
 */
interface AgathaEventSink {
    fun logClearTextUrl(
        url: String,
        clearTextSource: String,
        viewTitle: String?,
        viewFrom: String?,
        previousRedirectUrl: String?,
        history: List<String>?,
    )

    fun logPurchase(transactionId: String, sendBy: String)

    fun logShoppingCartError(logs: ArrayList<EventParam>)

    fun logApiError(responseStatus: Int, url: String, method: String, responseBody: String, errorCode: String)

    fun logWebLogin(url: String, viewFrom: String?, previousUrl: String?)

    fun logImageSyncFailed(
        batteryLevel: Int,
        imageUrl: String,
        errorMessage: String?,
        connectStatus: String,
        standbyBucket: String,
        restrictStatus: String,
        batteryCharging: Boolean,
    )

    fun flushLogs()

    fun setUserId(userId: String)

    fun setGuid(guid: String)

    fun logApiInsertAppReferee(list: List<String>?)

    fun logLaunchTimeout(
        time: Int,
        warningThreshold: Int,
        criticalThreshold: Int,
        isNetworkConnected: Boolean,
        isExceededCriticalThreshold: Boolean,
    )

    /** The app's one sink, which the Application sets up; events are dropped until it does. */
    object Factory {
        // Static and writable so Java can set it. Whichever sink is assigned last serves every
        // later get, and calls made before any assignment go to the NoOpAgathaEventSink default.
        @JvmStatic
        var sink: AgathaEventSink = NoOpAgathaEventSink()

        // The context is not used, so every caller gets the same sink whatever context it passes.
        @JvmStatic
        fun get(context: Context): AgathaEventSink = sink
    }
}
