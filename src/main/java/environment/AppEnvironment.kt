package environment

import android.content.Context
import com.torlanix.R

/** What this install of the app supports: retail-store browsing (the setting config_retail_store_supported). */
class AppEnvironment private constructor(private val context: Context) {
    fun isRetailStoreSupported(): Boolean = context.resources.getBoolean(R.bool.config_retail_store_supported)

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = AppEnvironment(context.applicationContext)
    }
}
