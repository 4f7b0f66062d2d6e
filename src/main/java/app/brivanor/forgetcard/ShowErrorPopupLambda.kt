package app.brivanor.forgetcard

import app.listeners.StringResources
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

/**
 * A callback method for showing a normal popup with an error message.
 *
 * @property fragment the fragment showing the popup
 */
class ShowErrorPopupLambda(val fragment: VerifyCodeFragment) : (ShowErrorMessage) -> Unit {
    override fun invoke(error: ShowErrorMessage) {
        // A null message falls back to the system-busy string.
        val message = error.message ?: fragment.requireContext().getString(StringResources.alert_system_busy)
        NormalCustomPopup.newInstance(message = message).apply {
            // No cancel action is set. Only confirm is handled, and its callback gets the whole
            // error, including shouldGoBack.
            this.onCancelClick = null
            this.onConfirmClick = NormalPopupCallback(error, this, fragment)
        }.show(fragment.parentFragmentManager, "NormalCustomDialog")
    }

}
