package helper

import config.AppConfig

/** The shop's web paths. */
object JsonHelper {
    /** The path prefix of the shop's own ref links, "/ref/<shopId>". */
    fun getRefPathPrefix(): String = "/ref/${AppConfig.getShopId()}"

    /** The shop's cart page of the app [appId], at the item in [position] (whether it can be bought: [enabled]). */
    fun buildUrl(appId: String, position: Int, enabled: Boolean): String =
        "https://${AppConfig.getDefaultHost()}/V2/ShoppingCart/Index?appId=$appId&position=$position&enabled=$enabled"

    fun normalizeUrl(url: String?): String = url?.trim() ?: ""
}
