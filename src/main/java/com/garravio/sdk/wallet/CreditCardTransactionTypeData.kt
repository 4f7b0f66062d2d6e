/*
 * Holds a transaction's card details, mapped by Moshi from JSON keys that match each property
 * name, and serves as one kind of TransactionTypeData.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.TransactionTypeData

data class CreditCardTransactionTypeData(
    @field:Json(name = "cardBrand")
    val cardBrand: String = "",
    @field:Json(name = "cardCode")
    val cardCode: String = "",
    @field:Json(name = "firstSix")
    val firstSix: String = "",
    @field:Json(name = "lastFour")
    val lastFour: String = "",
    @field:Json(name = "issuer")
    val issuer: String = "",
    @field:Json(name = "provider")
    val provider: String = ""
): TransactionTypeData
