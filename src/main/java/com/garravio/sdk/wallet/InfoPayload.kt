/*
 * A Moshi-mapped JSON body carrying one mutable eventType string.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class InfoPayload(
    @field:Json(name = "eventType")
    var eventType: String
)
