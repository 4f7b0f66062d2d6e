/*
 * Stand-in for the LINE SDK (com.linecorp.linesdk, not served): the calls the login screen makes.
 * A sign-in answers "cancelled" unless a test set the result it should give (LoginDelegate.nextResult).
 */
package com.linecorp.linesdk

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
    fun login(): LineLoginResult

    object Factory {
        @JvmStatic
        fun create(): LoginDelegate = object : LoginDelegate {
            override fun login(): LineLoginResult = nextResult ?: LineLoginResult(LineApiResponseCode.CANCEL, null)
        }
    }

    companion object {
        /** The result the next sign-in gives; null answers "cancelled". */
        @JvmStatic
        var nextResult: LineLoginResult? = null
    }
}
