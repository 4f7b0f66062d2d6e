/*
 * Hands web page URLs to the Alipay SDK's pay task for interception and reports the outcome
 * through a callback.
 */
package app.shoppingcart.alipay

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import config.AppConfig

class AliPayHelper(host: ShoppingCartV2Activity) {

    val activity: Activity = host

    /**
     * Built on first use. If the SDK classes cannot load outside debug builds, this stays null and
     * interceptPayUrl returns false.
     */
    private val payTask: PayTask? by lazy {
        try {
            PayTask(activity)
        } catch (e: NoClassDefFoundError) {
            // A missing Alipay SDK only fails loudly in debug builds
            if (AppConfig.isDebug()) throw e
            null
        }
    }

    fun interceptPayUrl(url: String, callBack: (Boolean, String) -> Unit): Boolean =
        payTask?.payInterceptorWithUrl(url, true, PayInterceptorCallback(callBack)) ?: false

}
