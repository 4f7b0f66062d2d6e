package app.catering

import app.listeners.AppContextHolder
import com.torlanix.R

/** Whether the shop offers catering reservations (the shop's setting). */
object CateringFeature {
    @JvmStatic
    fun isEnabled(): Boolean = AppContextHolder.appContext.resources.getBoolean(R.bool.config_catering_enabled)
}
