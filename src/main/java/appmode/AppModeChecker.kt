package appmode

import app.listeners.AppContextHolder
import com.torlanix.R

object AppModeChecker {
    /** Whether the app runs its legacy screens (scheme links instead of routes). */
    fun isLegacyMode(): Boolean = AppContextHolder.getAppContext().resources.getBoolean(R.bool.config_legacy_mode)
}
