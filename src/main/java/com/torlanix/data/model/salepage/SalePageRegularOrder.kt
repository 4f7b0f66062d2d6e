package com.torlanix.data.model.salepage

/** A regular-order sale page's buying terms: the delivery periods offered. */
class SalePageRegularOrder(val periods: List<Int> = emptyList()) {
    /** The periods as the product page's first screen carries them. */
    val regularOrderProvider: ArrayList<Int> get() = ArrayList(periods)

    companion object {
        /** The terms of the extra sale-page query's setting; none without it. */
        @JvmStatic
        fun from(setting: com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.RegularSalePageSetting?) =
            SalePageRegularOrder(setting?.periods.orEmpty())
    }
}

/** The backend's regular-order answer: its return code and the terms. */
class SalePageRegularOrderReply(val returnCode: String?, val data: SalePageRegularOrder?)
