package app.helper

import app.web.AppComponentHolder
import com.torlanix.base.agatha.AgathaEventSink
import storage.MemberPreferences

/**
 * The one place that says whether a member is logged in: login stores the member's token,
 * logout clears it with the member's stored profile (the "com.login.member." keys) and takes the
 * member off the event log.
 */
object LoginHelper {
    private const val TOKEN_KEY = "com.login.member.token"

    private val prefs
        get() = MemberPreferences(AppComponentHolder.getInstance().component.context).preferences

    @JvmStatic
    fun isLogin(): Boolean = getToken().isNotEmpty()

    @JvmStatic
    fun getToken(): String = prefs.getString(TOKEN_KEY, "")!!

    @JvmStatic
    fun login(token: String) {
        prefs.edit().putString(TOKEN_KEY, token).commit()
    }

    @JvmStatic
    fun logout() {
        val editor = prefs.edit()
        prefs.all.keys.filter { it.startsWith("com.login.member.") }.forEach { editor.remove(it) }
        editor.commit()
        AgathaEventSink.Factory.sink.setUserId("unknown")
    }
}
