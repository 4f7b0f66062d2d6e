/* Stand-in for the LINE SDK's sign-in parameters and result (see ../LineSdk.kt). */
package com.linecorp.linesdk.auth

import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.LineCredential
import com.linecorp.linesdk.Scope

/**
 * The builder gathers scopes (empty unless set) and an optional bot prompt into the params, and a
 * result counts as success only for code SUCCESS.
 */
class LineAuthenticationParams private constructor(val scopes: List<Scope>, val botPrompt: BotPrompt?) {
    enum class BotPrompt { normal, aggressive }

    class Builder {
        private var scopes: List<Scope> = emptyList()
        private var botPrompt: BotPrompt? = null

        fun scopes(scopes: List<Scope>): Builder = apply { this.scopes = scopes }

        fun botPrompt(prompt: BotPrompt): Builder = apply { botPrompt = prompt }

        fun build(): LineAuthenticationParams = LineAuthenticationParams(scopes, botPrompt)
    }
}

class LineLoginResult(val responseCode: LineApiResponseCode, val lineCredential: LineCredential?) {
    val isSuccess: Boolean get() = responseCode == LineApiResponseCode.SUCCESS
}
