/*
 * Runs when the bind-card verification popup is acted on: it always dismisses the popup, and only
 * when shouldGoBack is true does it then send the bind fragment's view model back.
 */
package app.brivanor.forgetcard

import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment

internal class BindCardPopupCallback(
    private val verifyResult: ShowErrorMessage,
    private val popup: NormalCustomPopup,
    private val fragment: ForgottenMemberCardBindFragment
) : () -> Unit {
    override fun invoke() {
        if (verifyResult.shouldGoBack) {
            popup.dismiss()
            fragment.viewModel().goBack()
        } else {
            popup.dismiss()
        }
    }
}
