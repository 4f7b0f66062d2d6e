/*
 * Shows a popup with only a message, saying the member card function is under maintenance. The
 * event's contents are not read.
 */
package app.membercard

import app.listeners.StringResources
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class MaintenancePopupLambda(private val fragment: MemberCardManagerFragment) :
    Function1<MaintenanceEvent, Unit> {
    override fun invoke(it: MaintenanceEvent) {
        NormalCustomPopup.newInstance(message = fragment.requireContext().getString(StringResources.member_card_manager_function_maintianing)).apply {
            // The popup has no cancel action. Confirming runs a MaintenancePopupCallback, which is
            // given the popup instance.
            cancelListener = null
            confirmListener = MaintenancePopupCallback(this)
        }
            .show(fragment.parentFragmentManager, "NormalCustomDialog")
    }
}
