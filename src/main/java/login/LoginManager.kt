package login

/** Listens for the start of a sign-in on the password page. */
fun interface LoginStartListener {
    fun onLoginStart()
}

class LoginManager {
    var startListener: LoginStartListener? = null
    val loginInfo = LoginInfo()

    /** Whether the member called off the sign-in in progress. */
    var isCancelled = false
        private set

    fun cancelLogin() {
        isCancelled = true
        startListener = null
    }

    /** Drops the sign-in in progress (the social sign-in register page's cancel). */
    fun clearLoginState() = cancelLogin()
}

/** The sign-in in progress: how it began (set by the sign-in that leads to the social sign-in register page). */
class LoginInfo {
    var type: o2.LoginType? = null

    fun loginType() = type
}
