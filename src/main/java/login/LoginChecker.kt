package login

import app.listeners.AppContextHolder
import com.torlanix.R

object LoginChecker {
    /** Whether the shop has member login. */
    fun isEnabled(): Boolean = AppContextHolder.getAppContext().resources.getBoolean(R.bool.config_login_enabled)
}
