/*
 * Moshi-mapped grant reply whose code and expiredAt default to null when absent.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class GrantData(
    @Json(name = "code")
    val code: String? = null,

    @Json(name = "expiredAt")
    val expiredAt: String? = null
)
