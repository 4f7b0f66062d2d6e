package weburl

import config.AppConfig

/** The shop's web pages the app opens in its web view. */
object UrlBuilder {
    /** The member's order list, on the shop's primary host; [query] is appended when given. */
    @JvmStatic
    fun build(query: String?): String =
        "https://${AppConfig.getPrimaryHost()}/V2/TradesOrder/TradesOrderList" + (query?.let { "?$it" } ?: "")
}
