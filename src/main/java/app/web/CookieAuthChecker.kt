package app.web

import android.webkit.CookieManager

/**
 * Checks whether the web view cookies of a url carry the auth token.
 */
class CookieAuthChecker {

    /**
     * The token to look for. The check is true if the cookies of the url hold the [authToken] as the value of the `auth` key.
     */
    var authToken: String? = null

    val cookieManager: CookieManager? = CookieManager.getInstance()

    fun hasAuthCookie(url: String): Boolean {
        // Read once so the null check and the comparison below use the same token even if
        // authToken is reassigned meanwhile.
        val authTokenLocal = authToken
        if (authTokenLocal == null) {
            return false
        }

        val cookieString = this.cookieManager?.getCookie(url)
        if (cookieString == null) {
            return false
        }

        // For "a=1; auth=xyz" the parts are "a=1" and " auth=xyz". Spaces are stripped, the key
        // matches ignoring case, and parts without '=' are skipped. The lazy key stops at the
        // first '=', so "auth=a=b" gives value "a=b".
        cookieString.split(";").forEach { cookie ->
            """(?<key>.*?)=(?<value>.*?)""".toRegex().matchEntire(cookie)?.let {
                val key = it.groups["key"]?.value?.replace(" ", "")
                val value = it.groups["value"]?.value?.replace(" ", "")
                if (key.equals("auth", ignoreCase = true) && value == authTokenLocal) {
                    return true
                }
            }
        }

        return false
    }
}
