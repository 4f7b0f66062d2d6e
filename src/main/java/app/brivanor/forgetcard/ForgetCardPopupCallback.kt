/*
 * Same flow as the bind-card popup callback, but for the forget-card fragment: the popup is always
 * dismissed, and shouldGoBack also sends the fragment's view model back.
 */
package app.brivanor.forgetcard

import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

internal class ForgetCardPopupCallback(
    private val verifyResult: ShowErrorMessage,
    private val popup: NormalCustomPopup,
    private val fragment: ForgetMemberCardFragment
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
