/*
 * A Moshi-mapped JSON body carrying a single code string, which is empty by default.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class VerifyCode(
    @field:Json(name = "code")
    val code: String = ""
)
