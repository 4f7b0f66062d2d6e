package login

import app.helper.LoginHelper

/** Whether a member is logged in. */
object LoginState {
    fun isLoggedIn(): Boolean = LoginHelper.isLogin()
}
