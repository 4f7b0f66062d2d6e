package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/** A credit card's details: its kind, expiry, last digits and instalment counts. */
data class CreditCardDetails(
    @Json(name = "creditCardKindCode") val creditCardKindCode: String? = null,
    @Json(name = "expDate") val expDate: String = "",
    @Json(name = "lastFour") val accountNumberSuffix: String = "",
    @Json(name = "installments") val installments: List<Int> = emptyList(),
    @Json(name = "firstSix") val firstSix: String? = null,
    @Json(name = "bank") val bank: String? = null
) {
    /** Whether the card pays in instalments. */
    val hasX: Boolean get() = installments.isNotEmpty()
}
