/*
 * Adds an Authorization Bearer header from the token LoginHelper holds when the request is made. A
 * login or logout therefore applies to the next call, and an empty token sends the request
 * unchanged.
 */
package api.continuation

import app.helper.LoginHelper
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the logged-in member's token with each call.
 */
class MemberTokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = LoginHelper.getToken()
        val request = if (token.isEmpty()) chain.request()
        else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
        return chain.proceed(request)
    }
}
