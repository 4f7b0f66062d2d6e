package app.config

import com.torlanix.R
import app.listeners.AppContextHolder

/** The app's settings that screens read through one instance (values in res/values/config). */
object AppSettings {
    @JvmStatic
    fun getInstance(): AppSettings = this

    /** The fragment the promotion list shows inside itself. */
    fun getPromotionChildFragmentName(): String = AppContextHolder.getAppContext().getString(R.string.config_promotion_child_fragment_name)
}
