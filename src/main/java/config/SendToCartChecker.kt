/*
 * Reads the shop's send-to-cart switches from boolean resources on each access.
 */
package config

import android.content.Context
import com.torlanix.R

/** The shop's send-to-cart settings. */
class SendToCartChecker(private val context: Context) {
    val isAvailable: Boolean
        get() = context.resources.getBoolean(R.bool.config_send_to_cart_available)

    /**
     * Reads the config_send_to_cart_preview resource.
     */
    val isSendToCartEnabled: Boolean
        get() = context.resources.getBoolean(R.bool.config_send_to_cart_preview)
}
