package helper

import config.AppConfig

/** The shop's web paths. */
object JsonHelper {
    /** The path prefix of the shop's own ref links, "/ref/<shopId>". */
    fun getRefPathPrefix(): String = "/ref/${AppConfig.getShopId()}"

    fun normalizeUrl(url: String?): String = url?.trim() ?: ""
}
