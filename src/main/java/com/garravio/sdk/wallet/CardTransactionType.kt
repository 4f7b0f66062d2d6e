package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/** A stored-value payment method's details: its masked number, issuer image and balance. */
data class CardTransactionType(
    @Json(name = "accountNumberMasked") val accountNumberMasked: String? = null,
    @Json(name = "issuerImage") val issuerImage: String? = null,
    @Json(name = "amount") val amount: Int? = null,
    @Json(name = "currencyCode") val currencyCode: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "subtitle") val subtitle: String? = null
)
