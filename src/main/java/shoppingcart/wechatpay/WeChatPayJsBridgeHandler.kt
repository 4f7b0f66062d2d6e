/*
 * Event name and bridge method come from the EventBinding annotation and are null when it is
 * absent. onResponse keeps the return URL on the host for BackPressHandler, loads the pay URL on
 * the host's main scope and always returns null.
 */
package shoppingcart.wechatpay

import app.shoppingcart.alipay.json
import jsmethod.BridgeMethod
import wechatpaydata.WeChatPayResponse
import jsexecutor.JsExecutor
import jsevent.EventBinding
import jsevent.EventHandler
import kotlinx.coroutines.launch

/**
 * Receives the WeChat Pay bridge event, keeps its return URL on [host] and loads its pay URL.
 */
class WeChatPayJsBridgeHandler(
    annotation: EventBinding?,
    private val host: WeChatPayHost,
    private val onGoToPayPage: (String) -> Unit,
) : EventHandler {
    private val eventName: String? = annotation?.eventName
    override val method: BridgeMethod? = annotation?.method

    override fun parse(json: String): Any? {
        return json.json<WeChatPayResponse>()
    }

    override fun onResponse(event: Any?, appId: String): String? {
        val jsonData = event as? WeChatPayResponse
        // Overwrites any earlier value; a non-response event or missing returnUrl resets it to
        // empty, so the next back press shows the alert again.
        host.pendingReturnUrl = jsonData?.returnUrl ?: ""
        val url = jsonData?.payUrl
        if (url != null) {
            host.coroutineScope.launch {
                onGoToPayPage(url)
            }
        }
        return null
    }

    override fun getEventName(): String? = eventName

    override fun setExecutor(executor: JsExecutor) {}
}
