/*
 * Moshi-mapped payment recommendation exposing an optional payType string through
 * PaymentRecommendationInfo.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.PaymentRecommendationInfo
import com.squareup.moshi.Json

data class PaymentRecommendation(
    @Json(name = "payType")
    val payType: String? = null
) : PaymentRecommendationInfo
