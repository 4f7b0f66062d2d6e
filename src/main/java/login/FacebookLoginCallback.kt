/*
 * Handles Facebook login events for a LoginViewImpl, working through its id manager, Facebook
 * component, context and presenters. Cancel and error give the same result: loading is hidden and
 * a token failure dialog is shown. Success passes the access token on, while start only informs
 * the user.
 */
package login

import android.widget.Toast
import fblogin.FacebookCallback
import loginmodule.R

class FacebookLoginCallback(
    private val presenter: LoginViewImpl
) : FacebookCallback {

    override fun onStart() {
        with(presenter) {
            // The toast appears only when an id is stored and the token is neither null nor empty.
            if (idManager.getId()!!.isNotEmpty() &&
                fbComponent.accessToken != null &&
                fbComponent.accessToken.isNotEmpty()
            ) {
                Toast.makeText(
                    context,
                    context.getString(R.string.toast_login_fb_processing),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onCancel() {
        with(presenter) {
            hideLoading()
            showLoginFailedDialog(
                context.getString(R.string.user_login_fb_failed_msg_token)
            )
        }
    }

    override fun onError() {
        with(presenter) {
            hideLoading()
            showLoginFailedDialog(
                context.getString(R.string.user_login_fb_failed_msg_token)
            )
        }
    }

    override fun onSuccess() {
        val fbToken = presenter.fbComponent.accessToken
        // The token is stored with the auth handler before the register status request is made
        // with the same value.
        presenter.thirdPartyAuthHandler.setToken(fbToken)
        presenter.loginPresenter.getFacebookMemberRegisterStatus(fbToken, presenter.loginCallback)
    }

}
