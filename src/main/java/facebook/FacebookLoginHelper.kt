package facebook

import android.os.SystemClock
import com.facebook.CallbackManager
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import fblogin.FacebookCallback

/** When a Facebook sign-in started. */
class LoginTimer {
    val startedAt: Long = SystemClock.elapsedRealtime()
}

/** Holds a Facebook sign-in: the SDK's callback manager and the login screen's callback. */
class FacebookLoginHelper {
    val callbackManager: CallbackManager = CallbackManager.Factory.create()
    var callback: FacebookCallback? = null
        private set
    var startTime: LoginTimer? = null

    fun setFacebookLoginCallback(callback: FacebookCallback) {
        this.callback = callback
    }

    companion object {
        @JvmField
        val permissions: List<String> = listOf("public_profile", "email")
    }
}

/** The Facebook SDK's result, handed on to the login screen's callback. */
class FacebookLoginResultCallback(private val helper: FacebookLoginHelper) : com.facebook.FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        helper.callback?.let {
            it.onStart()
            it.onSuccess()
        }
    }

    override fun onCancel() {
        helper.callback?.onCancel()
    }

    override fun onError(error: FacebookException) {
        helper.callback?.onError()
    }
}
