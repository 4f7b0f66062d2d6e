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

        /** Whether GraphQL queries go as persisted queries (their hash first). */
        @JvmStatic
        fun isPersistedQueryEnabled(): Boolean = context.resources.getBoolean(R.bool.config_persisted_query_enabled)

        @JvmStatic
        fun getShopId(): Int = context.resources.getInteger(R.integer.config_shop_id)

        @JvmStatic
        fun shopId(): Int = getShopId()

        /** The app's id: the scheme of its deep links starts with it. */
        @JvmStatic
        fun getAppId(): String = context.getString(R.string.config_app_id)

        /** Whether the login screen shows the anti-fraud tip. */
        val isAntiFraudEnabled: Boolean
            get() = context.resources.getBoolean(R.bool.config_anti_fraud_enabled)

        /** Whether the shop has members of [type] (config_member_types). */
        @JvmStatic
        fun hasMemberType(type: auth.MemberType): Boolean = context.resources.getStringArray(R.array.config_member_types).contains(type.name)

        @JvmStatic
        fun shouldInitSdk(): Boolean = context.resources.getBoolean(R.bool.config_init_sdk)

        @JvmStatic
        fun getContentTypeName(): String = context.getString(R.string.config_content_type)

        /** Links holding this keyword open outside the app. */
        @JvmStatic
        fun getUrlKeyword(): String = context.getString(R.string.config_url_keyword)

        /** The shop's web hosts; links to them (or their subdomains) may open in the app. */
        @JvmStatic
        fun getPrimaryHost(): String = context.getString(R.string.config_primary_host)

        @JvmStatic
        fun getAltHost(): String = context.getString(R.string.config_alt_host)

        @JvmStatic
        fun getDefaultHost(): String = context.getString(R.string.config_default_host)

        @JvmStatic
        fun getCustomHost(): String = context.getString(R.string.config_custom_host)

        @JvmStatic
        fun getShopType(): ShopType = ShopType.valueOf(context.getString(R.string.config_shop_type))

        /** The key under which content of [type] is listed. */
        @JvmStatic
        fun typeKey(type: types.ContentType): String = type.name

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
