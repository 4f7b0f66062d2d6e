package login

/** Listens for the start of a sign-in on the password page. */
fun interface LoginStartListener {
    fun onLoginStart()
}

class LoginManager {
    var startListener: LoginStartListener? = null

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
