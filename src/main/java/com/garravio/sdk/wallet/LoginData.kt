/*
 * Moshi-mapped login result holding a multipass token and a verified flag.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.BaseModel
import com.squareup.moshi.Json

data class LoginData(
    @Json(name = "multipassToken") val multipassToken: String,
    @Json(name = "verified") val verified: Boolean
) : BaseModel()
