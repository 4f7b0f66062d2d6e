package config

import android.content.Context
import android.content.SharedPreferences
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

        /** The signed-in member's id, as the login check saved it (-1 when none). */
        fun memberId(): Int = app.listeners.GuidPrefsStore().memberId.toInt()

        /** How many of a product the quick checkout buys. */
        fun quantity(): Int = context.resources.getInteger(R.integer.config_quick_checkout_quantity)

        /** The SKU dialog opens even for a sale page with one SKU (the shop's setting). */
        fun alwaysShowSkuDialog(): Boolean = context.resources.getBoolean(R.bool.config_always_show_sku_dialog)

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

        fun isShoppingCartEnabled(): Boolean = context.resources.getBoolean(R.bool.config_shopping_cart_enabled)

        fun isCartEnabled(): Boolean = isShoppingCartEnabled()

        fun isFavoriteEnabled(): Boolean = context.resources.getBoolean(R.bool.config_favorite_enabled)

        /** The shop has retail stores to browse (the setting config_retail_store_enabled). */
        @JvmStatic
        fun isRetailStoreEnabled(): Boolean = context.resources.getBoolean(R.bool.config_retail_store_enabled)

        val languageId: String
            get() = context.getString(R.string.config_language_id)

        /** The shop's country (ISO code). */
        fun getCountryCode(): String = context.getString(R.string.config_country_code)

        @JvmStatic
        /** Whether a product with a single SKU still opens the SKU picker on a card's cart tap. */
        fun isSkuSelectionForced(): Boolean = context.resources.getBoolean(R.bool.config_sku_selection_forced)

        /** Whether a card adds a single-SKU product straight to the cart even when selection is forced. */
        fun isQuickAddToCartAllowed(): Boolean = context.resources.getBoolean(R.bool.config_quick_add_to_cart_allowed)

        /** Whether the SKU picker opened from a card gets its own close button listener. */
        fun isEnableSkuDialogListener(): Boolean = context.resources.getBoolean(R.bool.config_sku_dialog_listener_enabled)

        @JvmStatic
        fun getShopId(): Int = context.resources.getInteger(R.integer.config_shop_id)

        /** The source the sale page's promotions are asked for (the app's setting). */
        @JvmStatic
        fun getPromotionSourceId(): String = context.getString(R.string.config_promotion_source_id)

        @JvmStatic
        fun shopId(): Int = getShopId()

        /** The app's id: the content provider's authority starts with it. */
        @JvmStatic
        fun getApplicationId(): String = context.packageName

        /** The parts of the shop's information the app asks for. */
        @JvmStatic
        fun shopInformationParam(): String = context.getString(R.string.config_shop_information_param)

        /** Whether the shop has stamp points (the member display settings' switch). */
        @JvmStatic
        val stampPointEnabled: kotlinx.coroutines.flow.StateFlow<Boolean>
            get() = stampPointState

        private val stampPointState by lazy { kotlinx.coroutines.flow.MutableStateFlow(preferences.prefs.getBoolean("com.torlanix.vip.stamp.point", false)) }

        /** Whether pages open full screen where a page style is offered (the member barcode). */
        @JvmStatic
        fun isPageStyleEnabled(): Boolean = context.resources.getBoolean(R.bool.config_page_style_enabled)

        @JvmStatic
        fun supportsPageStyle(): Boolean = context.resources.getBoolean(R.bool.config_page_style_supported)

        /** The category list's settings. */
        fun categoryConfig(): CategoryConfig = CategoryConfig(context.resources.getBoolean(R.bool.config_category_tab_disabled))

        class CategoryConfig(private val tabDisabled: Boolean) {
            /** Whether a category list hides its sub-category tabs. */
            fun isTabDisabled(): Boolean = tabDisabled
        }

        /** Whether dates of birth are picked as month and year only. */
        @JvmStatic
        fun useMonthYearPicker(): Boolean = context.resources.getBoolean(R.bool.config_month_year_picker)

        /** The companion under the name Java callers of an object read (the DI graph's providers). */
        @JvmField
        val INSTANCE = this

        /** The DI graph's app-wide Int (the coupon lists' page size), String (the shop id) and default value (none). */
        @JvmStatic
        fun getIntegerValue(): Int = getPageSize()

        @JvmStatic
        fun getStringValue(): String = getShopId().toString()

        @JvmField
        val defaultValue: Any? = null

        /** The size of a list page that the web API returns. */
        @JvmStatic
        fun getPageSize(): Int = context.resources.getInteger(R.integer.config_page_size)

        /** The first page of a list. */
        @JvmStatic
        fun getPageNumber(): Int = context.resources.getInteger(R.integer.config_page_number)

        /** The app's id: the scheme of its deep links starts with it. */
        @JvmStatic
        fun getAppId(): String = context.getString(R.string.config_app_id)

        /** The app's id as a property. */
        @JvmStatic
        val appId: String
            @JvmName("appIdValue") get() = getAppId()

        /** The scheme of the app's own links (torlanix://…). */
        @JvmStatic
        val appScheme: Lazy<String> = lazy { context.getString(R.string.config_app_scheme) }

        /** The build's channel (a [BuildType] name); the system property "app.channel" overrides it. */
        @JvmStatic
        val channel: String
            get() = System.getProperty(CHANNEL_PROPERTY) ?: context.getString(R.string.config_channel)
        const val CHANNEL_PROPERTY = "app.channel"

        @JvmStatic
        fun isDebug(): Boolean = isDebugBuild

        /** A pay method's page: URLs holding [url] belong to it. */
        class PayConfig(val url: String)

        /** The pay page of [type], from config_pay_urls ("type=url" items), or null when the shop has none. */
        @JvmStatic
        fun getPayConfig(type: payment.PayType): PayConfig? =
            context.resources.getStringArray(R.array.config_pay_urls)
                .map { it.split("=", limit = 2) }
                .firstOrNull { it.size == 2 && it[0] == type.name }
                ?.let { PayConfig(it[1]) }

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
        fun getAnnouncementShopId(): Int = getShopId()

        @JvmStatic
        fun getAppPackageName(): String = context.packageName

        /** The app's settings of the outside services (the wallet's environment). */
        class Config(val settings: Settings)
        class Settings(val wallet: Wallet)
        class Wallet(val environment: String)

        @JvmStatic
        fun getConfig(): Config = Config(Settings(Wallet(context.getString(R.string.config_wallet_environment))))

        /** Whether the wallet runs on its sandbox server: any wallet environment but "production". */
        @JvmStatic
        fun isSandbox(): Boolean = getConfig().settings.wallet.environment != "production"

        /** The shop's services' settings (the wallet's publishable key among them). */
        @JvmStatic
        fun getServiceConfig(): ServiceConfig = ServiceConfig.getInstance(context)

        /** The card manager's points transfer to a prepaid card, under the wallet launcher's name. */
        @JvmStatic
        fun isMemberCardManagerEnabled(): Boolean = isEnableNewPointsTransferToPrepaidCard

        /** The shop's VIP display settings, as the main screen loaded them. */
        class VipPreference(private val prefs: SharedPreferences) {
            var vipSettings: String?
                get() = prefs.getString("com.torlanix.vip.settings", null)
                set(value) = prefs.edit().putString("com.torlanix.vip.settings", value).apply()
        }

        @JvmStatic
        fun getVipPreference(): VipPreference = VipPreference(preferences.prefs)

        /** Whether the member card is on (set from the VIP settings by setEnableMembershipCard). */
        @JvmStatic
        val isMemberCardEnabled: Boolean
            get() = preferences.prefs.getBoolean("com.torlanix.vip.membership.card", false)

        @JvmStatic
        val isEnableNewPointsTransferToPrepaidCard: Boolean
            get() = context.resources.getBoolean(R.bool.config_new_points_transfer_to_prepaid_card)

        @JvmStatic
        fun setEnableMembershipCard(enabled: Boolean) = preferences.prefs.edit().putBoolean("com.torlanix.vip.membership.card", enabled).apply()

        @JvmStatic
        fun setEnableStoredValue(enabled: Boolean) = preferences.prefs.edit().putBoolean("com.torlanix.vip.stored.value", enabled).apply()

        @JvmStatic
        fun setEnableStampPoint(enabled: Boolean) {
            preferences.prefs.edit().putBoolean("com.torlanix.vip.stamp.point", enabled).apply()
            stampPointState.value = enabled
        }

        @JvmStatic
        fun setWalletSettingData(data: Any?) = preferences.prefs.edit().putString("com.torlanix.vip.wallet.setting", data?.let { com.google.gson.Gson().toJson(it) }).apply()

        /** Whether member data is guarded against screenshots. */
        @JvmStatic
        var isInfoSecurityEnable: Boolean
            get() = preferences.prefs.getBoolean("com.torlanix.vip.info.security", false)
            set(value) = preferences.prefs.edit().putBoolean("com.torlanix.vip.info.security", value).apply()

        /** A payment app the shop works with. */
        class PaymentApp(private val packageName: String) {
            fun getPackageName(): String = packageName
        }

        /** The payment app of [type], from config_payment_apps ("protocol=package" items), or null. */
        @JvmStatic
        fun findPaymentApp(type: payment.PaymentType): PaymentApp? =
            context.resources.getStringArray(R.array.config_payment_apps)
                .map { it.split("=", limit = 2) }
                .firstOrNull { it.size == 2 && it[0] == type.protocol }
                ?.let { PaymentApp(it[1]) }

        /** The payment app of [type] as the quick checkout hands over to it, or null when the shop has none. */
        @JvmStatic
        fun toPaymentMethod(type: payment.PaymentType): checkout.PaymentMethod? =
            findPaymentApp(type)?.let { checkout.PaymentMethod(type.name, it.getPackageName(), type.protocol) }

        @JvmStatic
        fun getOuterId(): String = preferences.prefs.getString("com.torlanix.member.outer.id", "")!!

        @JvmStatic
        fun setOuterId(outerId: String) {
            preferences.prefs.edit().putString("com.torlanix.member.outer.id", outerId).apply()
        }
        /** The shop's settings that the CMS blocks read. */
        class ShopSettings(val isReservationEnabled: Boolean)

        @JvmStatic
        fun getSettings(): ShopSettings = ShopSettings(context.resources.getBoolean(R.bool.config_reservation_enabled))

        /** The app's settings as the main screen loaded them: the VIP display settings' JSON. */
        class AppSettings(val vipDisplaySettingsJson: String?)

        @JvmStatic
        fun getAppSettings(): AppSettings = AppSettings(getVipPreference().vipSettings)

        /** The member programme's display settings. */
        class MemberDisplaySettings(val isMemberCardVisible: Boolean)

        @JvmStatic
        fun getMemberSettings(): MemberDisplaySettings =
            MemberDisplaySettings(context.resources.getBoolean(R.bool.config_member_card_visible))

        /** The site the app serves (the member calls' "siteMode"). */
        @JvmStatic
        val siteMode: String
            get() = context.getString(R.string.config_site_mode)

        /** Whether the shop runs a membership the member joins (cards, points). */
        @JvmStatic
        fun isJoinMember(): Boolean = context.resources.getBoolean(R.bool.config_join_member)

        /** The app's name, as its download path spells it. */
        @JvmStatic
        val appName: String
            get() = context.getString(R.string.app_name)

        /** The app builder's id of this app, as its download path spells it. */
        @JvmStatic
        fun appgenId(): String = context.getString(R.string.config_appgen_id)
    }
}
