package shoppingcart.wechatpay

import android.app.Activity
import android.content.Intent
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import payment.PayType
import routing.launchActivityByActionView
import util.getFixUrlFromClientRequest
import webview.UrlOverrider
import wechatpaydata.WeChatPayResponse
import jsevent.EventBinding
import kotlin.reflect.full.findAnnotation

/**
 * Holds the WeChat Pay pieces of the shopping cart web view: the JS bridge handler, the URL
 * overrider, the back-press handler and the pay channel redirect interceptor.
 *
 * @param onGoToPayPage callback that loads a URL in the web view.
 * @param getCurrentUrl callback returning the web view's current URL.
 * @param onClearPayPageHistory callback that clears the web view's history.
 */
class WeChatPayHost(
    activity: ShoppingCartV2Activity,
    onGoToPayPage: (String) -> Unit,
    getCurrentUrl: () -> String?,
    onClearPayPageHistory: () -> Unit,
) {

    val activity: Activity = activity
    /**
     * Empty means no return URL yet; written by the bridge handler and read on back press.
     */
    var pendingReturnUrl: String = ""
    /**
     * Main dispatcher, so the loads and history clears launched by the handlers run on the main
     * thread.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * The annotation is read by reflection from WeChatPayResponse; this is passed while the host
     * is still initializing, and the handler only stores it.
     */
    val jsBridgeHandler: WeChatPayJsBridgeHandler =
        WeChatPayJsBridgeHandler(
            WeChatPayResponse::class.findAnnotation<EventBinding>(),
            this,
            onGoToPayPage
        )

    /**
     * Opens the URL with an external view intent when it matches the WeChat Pay HK pay URL.
     */
    val urlOverrider = UrlOverrider { request ->
        (request?.url?.toString()?.let { getFixUrlFromClientRequest(it) } ?: "").let { url ->
            val payConfig = AppConfig.getPayConfig(PayType.WeChatPayHK)
            // Taken over only when a WeChatPayHK pay config exists and the fixed URL matches it;
            // otherwise false is returned.
            if (payConfig != null && url.contains(payConfig.url, ignoreCase = true)) {
                // NEW_TASK lets the view intent start from the stored activity; true marks the URL
                // as handled.
                launchActivityByActionView(url, Intent.FLAG_ACTIVITY_NEW_TASK, Intent.ACTION_VIEW)
                    .navigate(this@WeChatPayHost.activity, null)
                true
            } else {
                false
            }
        }
    }

    /**
     * Declared after pendingReturnUrl and coroutineScope, so those are already set when this
     * reference is handed over.
     */
    val backPressHandler: BackPressHandler = BackPressHandler(
        getCurrentUrl,
        this,
        onGoToPayPage,
        onClearPayPageHistory
    )

    val redirectInterceptor: PayChannelRedirectInterceptor = PayChannelRedirectInterceptor(
        this,
        onGoToPayPage,
        onClearPayPageHistory
    )
}
