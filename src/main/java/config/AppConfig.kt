package config

import android.content.Context
import com.torlanix.R

/**
 * The app's settings: the shop it serves, the backend it talks to and the member's settings.
 * The values come from res/values/config.xml; the backend's base URL may be overridden by the
 * system property "app.apiBaseUrl" (the start command and the tests point it at the backend
 * stand-in).
 */
class AppConfig {

    /** Settings of the member programme. */
    class MemberSettings(val isOuterIdRequired: Boolean)

    companion object {
        const val API_BASE_URL_PROPERTY = "app.apiBaseUrl"

        private lateinit var context: Context

        @JvmStatic
        fun init(context: Context) {
            this.context = context.applicationContext
        }

        /** The backend's base URL, ending in "/". */
        @JvmStatic
        val apiHost: String
            get() = (System.getProperty(API_BASE_URL_PROPERTY) ?: context.getString(R.string.config_api_base_url))
                .let { if (it.endsWith("/")) it else "$it/" }

        /** The platform the event log names. */
        @JvmStatic
        val platform: String
            get() = "Android"

        /** The shop (buyer of the app) that this build serves. */
        @JvmStatic
        val buyerId: Int
            get() = getShopId()

        /** The app's version name. */
        @JvmStatic
        val clientVersion: String
            get() = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

        /** The backend environment: "prod", or "qa…" for a test backend. */
        @JvmStatic
        val environment: String
            get() = context.getString(R.string.config_environment)

        /** True in a debuggable build. */
        @JvmStatic
        val isDebugBuild: Boolean
            get() = context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0

        @JvmStatic
        fun getShopId(): Int = context.resources.getInteger(R.integer.config_shop_id)

        @JvmStatic
        fun shouldInitSdk(): Boolean = context.resources.getBoolean(R.bool.config_init_sdk)

        @JvmStatic
        fun getContentTypeName(): String = context.getString(R.string.config_content_type)

        @JvmStatic
        val defaultThemeColor: String
            get() = context.getString(R.string.config_default_theme_color)

        @JvmStatic
        val preferences: AppPreferences by lazy { AppPreferences(context) }

        @JvmStatic
        fun getAppPreferences(): AppPreferences = preferences

        @JvmStatic
        fun memberSettings(): MemberSettings =
            MemberSettings(context.resources.getBoolean(R.bool.config_outer_id_required))

        @JvmStatic
        fun getOuterId(): String = preferences.prefs.getString("com.torlanix.member.outer.id", "")!!

        @JvmStatic
        fun setOuterId(outerId: String) {
            preferences.prefs.edit().putString("com.torlanix.member.outer.id", outerId).apply()
        }
    }
}
