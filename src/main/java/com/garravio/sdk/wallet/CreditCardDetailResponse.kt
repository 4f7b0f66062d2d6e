/*
 * Moshi-mapped response pairing a pay type string with offline payment host details.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.BaseModel
import com.squareup.moshi.Json

data class CreditCardDetailResponse(
    @Json(name = "payType")    var payType: String,
    @Json(name = "details")    var details: PayOfflineHost
) : BaseModel()
