package config

import app.helper.LoginHelper

/** Tells whether the member is logged in. */
class LoginChecker {
    fun isLoggedIn(): Boolean = LoginHelper.isLogin()
}
