package weburl

/** The shop's order list page, on [tab] when given. */
fun getMyTradesOrderUrl(tab: String?): String =
    "https://${JsonHelper.serverConfig.hostName()}/V2/TradesOrder/TradesOrderList" + (tab?.let { "?tab=$it" } ?: "")
