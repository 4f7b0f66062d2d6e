package weburl

import config.AppConfig

/** The shop's web addresses. */
object JsonHelper {
    object serverConfig {
        fun hostName(): String = AppConfig.getDefaultHost()
    }

    fun baseUrl(): String = helper.JsonHelper.getRefPathPrefix()

    fun couponPointExchangeUrl(): String = "https://${serverConfig.hostName()}/loyaltypoint/ecouponlist"

    fun couponHistoryUrl(): String = "https://${serverConfig.hostName()}/cytero/ecouponhistory"
}
