/*
 * Cancel action for the mixed-result bind popup: it dismisses the popup and navigates nowhere.
 */
package app.brivanor.forgetcard

import com.torlanix.brivanor.v3.dialog.BindForgottenMemberCardSuccessPopup

internal class DismissSuccessPopupAction(
    private val popup: BindForgottenMemberCardSuccessPopup
) : () -> Unit {
    override fun invoke() {
        popup.dismiss()
    }
}
