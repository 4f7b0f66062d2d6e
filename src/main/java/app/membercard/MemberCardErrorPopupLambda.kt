/*
 * Shows an error popup for a card binding state. If the state carries no message, it falls back to
 * the generic system-busy text.
 */
package app.membercard

import app.listeners.StringResources
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class MemberCardErrorPopupLambda(private val fragment: MemberCardManagerFragment) :
    Function1<BindCardState, Unit> {
    override fun invoke(it: BindCardState) {
        val errorMessage = it.message ?: fragment.requireContext().getString(StringResources.alert_system_busy)
        NormalCustomPopup.newInstance(message = errorMessage).apply {
            cancelListener = null
            // The popup has no cancel action. Confirming passes the state, the popup and the
            // fragment to PopupCallback.
            confirmListener = PopupCallback(it, this, fragment)
        }
            .show(fragment.parentFragmentManager, "NormalCustomDialog")
    }
}
