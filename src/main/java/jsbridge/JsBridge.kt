package jsbridge

import executor.BridgeExecutor
import jsevent.EventHandler

/** The event annotation under the name the JS bridge's handlers use. */
typealias EventBinding = jsevent.EventBinding

/** A JS-bridge event handler ([EventHandler]) under the member names some handlers use. */
interface JsBridge : EventHandler {
    fun prepare(executor: BridgeExecutor)
    fun onResult(t: Any?, id: String?): String?
    fun eventName(): String?

    override fun onResponse(event: Any?, appId: String): String? = onResult(event, appId)
    override fun getEventName(): String? = eventName()
    override fun setExecutor(executor: jsexecutor.JsExecutor) = prepare(executor)
}
