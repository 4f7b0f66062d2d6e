/*
 * Shows a failed bind-card state as a one-button popup on the bind-card fragment. It can be passed
 * anywhere a (BindCardState) -> Unit is expected. On confirm, the popup closes and, if the state
 * asks for it, the screen is left as well.
 */
package app.membercard

import app.listeners.StringResources
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class BindCardErrorHandler(
    private val fragment: MemberBindCardFragment
) : (BindCardState) -> Unit {

    override fun invoke(state: BindCardState) {
        // A null message falls back to the generic system-busy string, so the popup always has
        // text.
        val message = state.message ?: fragment.requireContext().getString(StringResources.alert_system_busy)

        val popup = NormalCustomPopup.newInstance(
            message = message,
        )
        popup.cancelAction = null
        popup.confirmAction = {
            if (state.shouldFinish) {
                popup.dismiss()
                // The popup is dismissed before the back press, so it is gone before the activity
                // handles the navigation.
                fragment.requireActivity().onBackPressed()
            } else {
                popup.dismiss()
            }
        }
        popup.show(fragment.parentFragmentManager, "NormalCustomDialog")
    }
}
