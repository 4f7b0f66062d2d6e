package x4

import app.listeners.AppContextHolder
import com.torlanix.R

/**
 * The app's own theme colours, used where the shop's are switched off.
 */
object ThemeColors {
    @JvmStatic
    fun getDefaultColor(): Int = AppContextHolder.appContext.getColor(R.color.default_theme_color)
}
