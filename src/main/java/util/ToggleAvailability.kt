package util

import app.listeners.AppContextHolder
import com.torlanix.R

/** Whether the member may switch the settings' toggles and check boxes (the app's setting). */
object ToggleAvailability {
    @JvmStatic
    fun isEnabled(): Boolean = AppContextHolder.appContext.resources.getBoolean(R.bool.config_setting_toggle_enabled)
}
