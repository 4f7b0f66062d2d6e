package settings

import config.AppConfig

/** The app's settings as the web links read them. */
object JsonHelper {
    object appSettings {
        fun getHost(): String = java.net.URI(AppConfig.apiHost).let { if (it.port > 0) "${it.host}:${it.port}" else it.host }
        fun getShopId(): Int = AppConfig.getShopId()
    }
}
