/*
 * Dispatches a click by integer type. Code 0 forwards a secondary click from the finished-carrier
 * dialog and dismisses it, 1 tells the verify-code fragment its code changed, and any other value
 * logs in with the entered password.
 */
package app.listeners2

import android.view.View
import androidx.fragment.app.Fragment
import app.login.dialog.login
import auth.LoginCallback
import keyboard.KeyboardUtils
import com.torlanix.brivanor.barcode.einvoicecarrier.FinishedUpdateEInvoiceCarrierDialog
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment
import com.torlanix.module.login.password.LoginPasswordFragment

class FragmentActionClickListener(
    private val fragment: Fragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val dialog = fragment as FinishedUpdateEInvoiceCarrierDialog
                dialog.listener?.onSecondaryClick()
                dialog.dismiss()
            }
            1 -> (fragment as VerifyCodeFragment).onVerifyCodeChange()
            else -> {
                val loginFragment = fragment as LoginPasswordFragment
                KeyboardUtils.hideKeyboard(loginFragment.currentActivity(), loginFragment.passwordInput)
                // The keyboard is hidden before the password is read; !! throws
                // NullPointerException if the input view or its text is null.
                val text = loginFragment.passwordInput!!.text
                val presenter = loginFragment.mLoginPasswordPresenter
                val password = text!!
                val context = loginFragment.requireContext()
                // A LoginCallback built from the fragment's context is passed to the presenter's
                // login together with the password.
                val loginCallback = LoginCallback(context).setup()
                presenter.login(password, loginCallback)
            }
        }
    }
}
