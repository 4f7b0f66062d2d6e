/*
 * Shows a confirm-only popup for a ShowErrorMessage; confirming hands the message, popup and
 * fragment to BindCardPopupCallback.
 */
package app.brivanor.forgetcard

import base.R
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class BusyAlertCallback(
    private val fragment: ForgottenMemberCardBindFragment
) : (ShowErrorMessage) -> Unit {
    override fun invoke(message: ShowErrorMessage) {
        // requireContext throws if the fragment is detached, and it is only called when message is
        // null.
        val popup = NormalCustomPopup
            .newInstance(
                message = message.message ?: fragment.requireContext().getString(R.string.alert_system_busy)
            )
        popup.onCancelClickListener = null
        popup.onConfirmClickListener = BindCardPopupCallback(message, popup, fragment)
        popup.show(fragment.parentFragmentManager, "NormalCustomDialog")
    }
}
