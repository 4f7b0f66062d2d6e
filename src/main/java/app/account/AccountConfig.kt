package app.account

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings

/**
 * The device's account-side settings.
 */
class AccountConfig(context: Context) {
    private val context = context.applicationContext

    /** The network the device is on now: "wifi", "cellular", "other" or "none". */
    val network: String
        get() {
            val cm = context.getSystemService(ConnectivityManager::class.java)
            val caps = cm?.getNetworkCapabilities(cm.activeNetwork) ?: return "none"
            return when {
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
                else -> "other"
            }
        }

    /** The device's account id (its Android id), or "" when it has none. */
    fun getAccountId(): String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    /** The app's language (its language tag, the setting `config_language_id`). */
    fun getLanguage(): String = config.AppConfig.languageId

    /** The shop's currency (ISO code), the app's setting `config_currency_code`. */
    fun currencyCode(): String = context.getString(com.torlanix.R.string.config_currency_code)
}
