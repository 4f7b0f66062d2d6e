package auth

import android.content.Context

/**
 * One sign-in in progress: the login calls put the member's session token here, and
 * AfterLoginHelper stores it once the login succeeded.
 */
class LoginCallback(val context: Context) {
    var token: String? = null

    fun load(): LoginCallback = this

    fun setup(): LoginCallback = this
}
