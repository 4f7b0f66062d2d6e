/*
 * Coordinates Alipay checkout inside the cart web view. The JS bridge sets isPaying and
 * lastResult, and after that urlInterceptor offers each requested URL to the SDK helper. The
 * helper exists only for the Hk channel, so in other channels interception returns false. A
 * non-empty result URL is loaded and the history cleared. An empty one routes to the trades order
 * page and finishes the host.
 */
package app.shoppingcart.alipay

import android.webkit.WebResourceRequest
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import config.AppConfig
import config.BuildType
import jsbridge.EventBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import response.AliPayResponse
import app.route.RouteFactory
import webview.UrlOverrider
import weburl.getMyTradesOrderUrl

class AliPayProcessor(
    host: ShoppingCartV2Activity,
    loadUrl: (String) -> Unit,
    clearHistory: () -> Unit,
) {

    val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Nothing in this class resets this flag after the bridge sets it to true.
     */
    var isPaying = false
    var lastResult = ""

    private val payHelper = if (BuildType.fromString(AppConfig.channel) == BuildType.Hk) {
        AliPayHelper(host)
    } else null

    val urlInterceptor =
        UrlOverrider { request: WebResourceRequest? ->
            if (!isPaying) return@UrlOverrider false
            val url = request?.url?.toString().orEmpty()
            payHelper?.interceptPayUrl(url) { isSuccess, result ->
                // On failure fall back to the result reported through the JS bridge
                val finalUrl = if (isSuccess) result else lastResult
                // For example, a failed interception with an empty lastResult gives an empty
                // finalUrl and leads to the order page.
                if (finalUrl.isEmpty()) {
                    RouteFactory.webViewContentRoute(
                        WebActivityArgs("com.torlanix.base.router.args.MyTradesOrder", getMyTradesOrderUrl(null))
                    ).navigate(host, null)
                    host.finish()
                } else {
                    // Runs on the main dispatcher so the load request is made before history is
                    // cleared.
                    scope.launch {
                        loadUrl(finalUrl)
                        clearHistory()
                    }
                }
            } ?: false
        }

    /**
     * The binding is read from the EventBinding annotation on AliPayResponse.
     */
    val jsBridge = AliPayJsBridge(
        binding = (AliPayResponse::class.annotations.find { it is EventBinding } as? EventBinding),
        processor = this,
        callback = loadUrl,
    )

}
