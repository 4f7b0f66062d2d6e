/*
 * One click listener class serves four screens, chosen by actionType. 0 starts a Facebook login
 * from the login view, 1 forwards the click to a presenter holder, 2 confirms a retail store
 * address selection, and any other value presses back on the currency switch fragment's activity.
 * target is cast to the type each branch expects, so a mismatched pair throws ClassCastException
 * on click.
 */
package login

import app.helper.AnalyticsTracker
import android.view.View
import androidx.fragment.app.Fragment
import com.facebook.login.LoginManager
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import config.LoginType
import facebook.FacebookLoginHelper
import facebook.FacebookLoginResultCallback
import facebook.LoginTimer
import res.R_strings
import app.shoppingcart.ui.PresenterHolder

class MultiActionClickListener(
    private val target: Any,
    private val actionType: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                val loginViewImpl = target as LoginViewImpl
                loginViewImpl.phoneInputController.clearFocus()

                val faManager = loginViewImpl.faManager
                // Resetting before starting gives this login attempt its own session in faManager.
                faManager.resetSession()
                faManager.startSession()

                // The view must still have a context here, because both analytics strings are read
                // from it with !!.
                AnalyticsTracker.instance().logLoginEvent(
                    null,
                    loginViewImpl.context!!.getString(
                        R_strings.fa_login_method_facebook,
                    ),
                    loginViewImpl.context!!.getString(
                        R_strings.fa_login_status_start,
                    ),
                )

                loginViewImpl.mainViewModel.setLoginType(LoginType.Facebook)

                // The callback is built on the login view, so Facebook results come back to this
                // screen through the helper.
                val facebookLoginCallback = FacebookLoginCallback(loginViewImpl)

                val facebookLoginManager = loginViewImpl.fbComponent.loginHelper
                facebookLoginManager.setFacebookLoginCallback(facebookLoginCallback)

                // Logging out first clears any earlier Facebook session. The result callback is
                // registered on the helper's callback manager before logging in, so the login
                // result reaches FacebookLoginResultCallback.
                LoginManager.getInstance().logOut()
                LoginManager.getInstance().registerCallback(
                    facebookLoginManager.callbackManager,
                    FacebookLoginResultCallback(facebookLoginManager),
                )
                val activity = loginViewImpl.activity
                if (activity != null) {
                    LoginManager.getInstance().logInWithReadPermissions(
                        activity,
                        FacebookLoginHelper.permissions,
                    )
                } else {
                    LoginManager.getInstance().logInWithReadPermissions(
                        (null as Fragment?)!!,
                        FacebookLoginHelper.permissions,
                    )
                }

                facebookLoginManager.startTime = LoginTimer()
            }

            1 -> (target as PresenterHolder).handleClick(v)
            2 -> {
                val fragment: RetailStoreAddressSelectFragment =
                    target as RetailStoreAddressSelectFragment
                // Both flags are set before confirmSelection runs, so that call observes them.
                fragment.getViewModel().isUserTriggered = true
                fragment.isConfirmed = true
                fragment.confirmSelection()
            }

            else -> (target as SwitchCurrencyFragment).activity?.onBackPressed()
        }
    }
}
