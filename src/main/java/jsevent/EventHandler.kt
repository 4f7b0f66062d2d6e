package jsevent

import jsexecutor.JsExecutor
import jsmethod.BridgeMethod

/**
 * Handles one event a web page sends through the JS bridge: the event's name and bridge method (from
 * its [EventBinding]), the parse of its JSON payload, and the reply to the page (null: none).
 */
interface EventHandler {
    val method: BridgeMethod?
    fun parse(json: String): Any?
    fun onResponse(event: Any?, appId: String): String?
    fun getEventName(): String?
    fun setExecutor(executor: JsExecutor)
}
