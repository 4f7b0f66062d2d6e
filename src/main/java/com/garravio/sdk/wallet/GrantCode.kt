/*
 * Moshi-mapped body carrying one required grant code under the key code.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class GrantCode(
    @Json(name = "code")
    val code: String
)
