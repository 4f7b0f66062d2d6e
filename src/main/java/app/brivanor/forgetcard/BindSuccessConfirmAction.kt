/*
 * Confirm action for the mixed-result bind popup: it dismisses the popup first, then asks the bind
 * fragment's view model to go back.
 */
package app.brivanor.forgetcard

import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.dialog.BindForgottenMemberCardSuccessPopup

internal class BindSuccessConfirmAction(
    private val popup: BindForgottenMemberCardSuccessPopup,
    private val fragment: ForgottenMemberCardBindFragment
) : () -> Unit {
    override fun invoke() {
        popup.dismiss()
        fragment.viewModel().goBack()
    }
}
