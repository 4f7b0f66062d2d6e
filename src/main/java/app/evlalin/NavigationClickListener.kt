/*
 * Routes second-button and back clicks for several screens by [kind]. Each branch casts [target]
 * to its expected type, so a mismatched pairing throws ClassCastException. Any kind other than 0
 * to 3 reaches the wallet dialog branch.
 */
package app.evlalin

import android.view.View
import com.torlanix.brivanor.evlalin.LineBindingEntryDialogFragment
import com.torlanix.brivanor.v3.dialog.BindForgottenMemberCardSuccessPopup
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.navigationpage.NavigationPageFragment
import com.garravio.sdk.wallet.WalletConfirmDialog

// Runs one of several click actions on [target], chosen by [kind].
class NavigationClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val popup = target as LineBindingEntryDialogFragment
                popup.onSecondButtonClick?.invoke()
            }
            1 -> {
                val popup = target as BindForgottenMemberCardSuccessPopup
                popup.onFirstButtonClick?.invoke()
            }
            2 -> {
                val popup = target as LoginMainActivity
                // Goes through the activity's back-pressed dispatcher, so any enabled registered
                // callbacks receive the event.
                popup.onBackPressedDispatcher.onBackPressed()
            }
            3 -> {
                val popup = target as NavigationPageFragment
                // A fragment not attached to an activity gets null here, and the click does
                // nothing.
                popup.activity?.onBackPressed()
            }
            else -> {
                val popup = target as WalletConfirmDialog
                // A null second-button callback still dismisses the dialog.
                popup.onSecondButtonClick?.invoke()
                popup.dismiss()
            }
        }
    }
}
