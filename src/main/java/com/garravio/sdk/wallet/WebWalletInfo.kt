package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * Web 钱包信息
 */
data class WebWalletInfo(
    @Json(name = "publishableKey")
    val publishableKey: String,
    @Json(name = "serverType")
    val serverType: String,
    @Json(name = "locale")
    val locale: String
)
