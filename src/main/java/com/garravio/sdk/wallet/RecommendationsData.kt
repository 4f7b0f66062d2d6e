/*
 * Moshi model for payment recommendations. transactionType may be missing or null, while data is
 * declared non-null.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.BaseModel
import app.wallet.ui.PaymentRecommendationInfo
import app.wallet.ui.TransactionType
import com.squareup.moshi.Json

data class RecommendationsData(
    @field:Json(name = "transactionType") val transactionType: TransactionType?,
    @field:Json(name = "data") val data: PaymentRecommendationInfo
) : BaseModel()
