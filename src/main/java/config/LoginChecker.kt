package config

import app.helper.LoginHelper

/** Tells whether the member is logged in. */
class LoginChecker() {
    constructor(context: android.content.Context) : this()

    fun isLoggedIn(): Boolean = LoginHelper.isLogin()

    /** Whether the login holds a member's session. */
    fun isValid(): Boolean = isLoggedIn()
}
