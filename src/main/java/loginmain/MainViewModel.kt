package loginmain

import androidx.lifecycle.ViewModel
import config.LoginType

/** The login screen's state: how the member signs in, the sign-in's token, the progress. */
class MainViewModel : ViewModel() {
    var loginType: LoginType? = null
    var isProgressVisible: Boolean = false
    var session: String? = null
        private set

    fun setSession(token: String) {
        session = token
    }

    @JvmName("updateLoginType")
    fun setLoginType(type: LoginType) {
        loginType = type
    }

    /** The sign-in token of a third-party login. */
    fun setToken(token: String) = setSession(token)
}
