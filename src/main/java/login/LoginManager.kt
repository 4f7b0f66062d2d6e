package login

/** Listens for the start of a sign-in on the password page. */
fun interface LoginStartListener {
    fun onLoginStart()
}

class LoginManager {
    var startListener: LoginStartListener? = null
}
