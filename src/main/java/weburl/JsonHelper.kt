package weburl

import config.AppConfig

/** The shop's web addresses. */
object JsonHelper {
    object serverConfig {
        fun hostName(): String = AppConfig.getDefaultHost()
    }

    fun baseUrl(): String = helper.JsonHelper.getRefPathPrefix()

    fun couponPointExchangeUrl(): String = "https://${serverConfig.hostName()}/loyaltypoint/ecouponlist"

    /** The shop's trades history page opened from [source] on [tab] (this build's path). */
    fun getTradesHistoryUrl(source: String, tab: String): String = "https://${serverConfig.hostName()}/V2/TradesHistory?source=$source&tab=$tab"

    fun couponHistoryUrl(): String = "https://${serverConfig.hostName()}/cytero/ecouponhistory"
}
