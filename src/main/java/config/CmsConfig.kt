package config

import app.listeners.AppContextHolder
import com.torlanix.R

/**
 * Settings of the shop's content pages.
 */
class CmsConfig private constructor() {
    /** Whether the screens take the shop's theme colour. */
    fun isThemeColorEnabled(): Boolean = AppContextHolder.appContext.resources.getBoolean(R.bool.config_theme_color_enabled)

    companion object {
        private val instance = CmsConfig()

        @JvmStatic
        fun getInstance(): CmsConfig = instance
    }
}
