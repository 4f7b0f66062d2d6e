package config

import app.listeners.AppContextHolder
import com.torlanix.R
import com.torlanix.data.model.cms.model.CmsModuleWrapper

/**
 * Settings of the shop's content pages.
 */
class CmsConfig private constructor() {
    /** Whether the screens take the shop's theme colour. */
    fun isThemeColorEnabled(): Boolean = AppContextHolder.appContext.resources.getBoolean(R.bool.config_theme_color_enabled)

    /** Whether the shop's pay-and-buy services (the member card block among them) are on. */
    fun isPayBuyEnable(): Boolean = AppContextHolder.appContext.resources.getBoolean(R.bool.config_pay_buy_enabled)

    /** The main page's rows last loaded, shown again when the main page can't be loaded. */
    private var themeConfig: List<CmsModuleWrapper<*>> = emptyList()

    fun getThemeConfig(): List<CmsModuleWrapper<*>> = themeConfig

    fun saveThemeConfig(items: List<CmsModuleWrapper<*>>) {
        themeConfig = items
    }

    companion object {
        private val instance = CmsConfig()

        @JvmStatic
        fun getInstance(): CmsConfig = instance
    }
}
