/*
 * Moshi-mapped transaction details holding a transaction code and expiredSeconds, both nullable
 * and null by default.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.BaseModel
import com.squareup.moshi.Json

data class TransactionData(
    @field:Json(name = "transactionCode")
    val transactionCode: String? = null,
    @field:Json(name = "expiredSeconds")
    val expiredSeconds: Int? = null,
) : BaseModel()
