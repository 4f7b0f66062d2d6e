/*
 * Gives each login button its label: the plain login string by default, or the Facebook string. A
 * third-party button shows its given text and falls back to a string resource only when that text
 * is null.
 */
package loginmode

import android.content.Context
import com.torlanix.R

/** What a login button shows. */
open class LoginButtonMode(val context: Context) {
    open val text: String get() = context.getString(R.string.login_main_login_button)
}

class FbLoginButtonMode(context: Context) : LoginButtonMode(context) {
    override val text: String get() = context.getString(R.string.login_main_fb_button)
}

class ThirdPartyButtonMode(context: Context, private val content: String?) : LoginButtonMode(context) {
    override val text: String get() = content ?: context.getString(R.string.login_main_thirdparty_button)
}
