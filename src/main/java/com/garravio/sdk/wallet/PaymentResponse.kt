/*
 * A Moshi-mapped payment result holding a single redirect URL, which defaults to an empty string.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.BaseModel
import com.squareup.moshi.Json

data class PaymentResponse(
    @field:Json(name = "redirectUrl")
    var redirectUrl: String = ""
) : BaseModel()
