/*
 * Parses the payment JSON sent from page script into an AliPayResponse. It stores the response's
 * result on the shared processor and marks payment as in progress. If the response carries a URL,
 * it is passed to the callback on the processor's main-thread scope.
 */
package app.shoppingcart.alipay

import executor.BridgeExecutor
import jsbridge.EventBinding
import jsbridge.JsBridge
import kotlinx.coroutines.launch
import response.AliPayResponse

class AliPayJsBridge(
    binding: EventBinding?,
    private val processor: AliPayProcessor,
    private val callback: (String) -> Unit
) : JsBridge {

    /**
     * With a null binding, both the event name and the method are null.
     */
    private val eventName = binding?.eventName
    override val method = binding?.method

    override fun parse(json: String): Any? = json.json<AliPayResponse>()

    override fun prepare(executor: BridgeExecutor) = Unit

    override fun onResult(t: Any?, id: String?): String? {
        val res = t as AliPayResponse?
        processor.lastResult = res?.result.orEmpty()
        // Both fields are set before any URL loads, because the processor's interceptor ignores
        // requests until isPaying is true.
        processor.isPaying = true

        res?.url.let {
            if (it != null) processor.scope.launch {
                callback(it)
            }
        }
        return null
    }

    override fun eventName(): String? {
        return eventName
    }
}
