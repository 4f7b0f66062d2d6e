/*
 * Checks each web request for a return from the pay channel and silently stops at any parse
 * failure or missing part. The return URL comes from the url query parameter. It is loaded on the
 * host's main-thread scope, followed by clearing history, only when its path contains WechatPayHK,
 * ignoring case.
 */
package shoppingcart.wechatpay

import android.net.Uri
import android.webkit.WebResourceRequest
import config.AppConfig
import kotlinx.coroutines.launch
import webrequest.RequestInterceptor

/**
 * Watches for `PayChannelReturn` URLs on the app scheme and, when the return URL's path
 * matches `WechatPayHK`, loads that URL via [onGoToPayPage] and clears the history.
 */
class PayChannelRedirectInterceptor(
    private val host: WeChatPayHost,
    private val onGoToPayPage: (String) -> Unit,
    private val onClearHistory: () -> Unit,
) : RequestInterceptor {

    override fun interceptRequest(request: WebResourceRequest?) {
        val url = request?.url?.toString().orEmpty()
        val isPayChannelReturn = try {
            val uri = Uri.parse(url)
            // The check is contains, not equals, so any scheme that includes the app scheme
            // passes.
            val scheme = uri.scheme ?: return
            if (!scheme.contains(AppConfig.appScheme.value)) {
                return
            }
            val uriHost = uri.host ?: return
            // The host must contain PayChannelReturn; for example, a URL with the app scheme and
            // some other host returns false and ends the check.
            uriHost.contains("PayChannelReturn")
        } catch (e: Exception) {
            return
        }

        if (!isPayChannelReturn) {
            return
        }

        val urlReturnUrl = request?.url?.getQueryParameter("url") ?: return
        val returnUri = Uri.parse(urlReturnUrl) ?: return

        when {
            returnUri.path?.contains("WechatPayHK", ignoreCase = true) == true -> {
                host.coroutineScope.launch {
                    onGoToPayPage(urlReturnUrl)
                    onClearHistory()
                }
            }
        }
    }
}
