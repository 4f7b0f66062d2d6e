/*
 * Stand-in for the LINE SDK (com.linecorp.linesdk, not served): the calls the login screen makes.
 * A sign-in answers "cancelled" unless a test set the result it should give (LoginDelegate.nextResult).
 */
package com.linecorp.linesdk

import androidx.fragment.app.Fragment
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginResult

enum class LineApiResponseCode { SUCCESS, CANCEL, AUTHENTICATION_AGENT_ERROR, SERVER_ERROR, NETWORK_ERROR, INTERNAL_ERROR }

enum class Scope { PROFILE, OPENID_CONNECT, OC_EMAIL }

class LineAccessToken(val tokenString: String)

class LineCredential(val accessToken: LineAccessToken)

interface LoginListener {
    fun onLoginSuccess(result: LineLoginResult)
    fun onLoginFailure(result: LineLoginResult)
}

/** Carries a sign-in's result to the button's listeners. */
interface LoginDelegate {
    /** Signs in to LINE channel [channelId] from [fragment] with [params], in the LINE app when [useLineApp]. */
    fun login(fragment: Fragment?, channelId: String?, useLineApp: Boolean, params: LineAuthenticationParams?): LineLoginResult

    object Factory {
        @JvmStatic
        fun create(): LoginDelegate = object : LoginDelegate {
            override fun login(fragment: Fragment?, channelId: String?, useLineApp: Boolean, params: LineAuthenticationParams?): LineLoginResult {
                lastChannelId = channelId
                lastParams = params
                return nextResult ?: LineLoginResult(LineApiResponseCode.CANCEL, null)
            }
        }
    }

    companion object {
        /** The result the next sign-in gives; null answers "cancelled". */
        @JvmStatic
        var nextResult: LineLoginResult? = null

        /** The channel id and parameters the last sign-in was for. */
        @JvmStatic
        var lastChannelId: String? = null

        @JvmStatic
        var lastParams: LineAuthenticationParams? = null
    }
}
