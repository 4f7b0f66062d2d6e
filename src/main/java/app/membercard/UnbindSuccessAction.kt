/*
 * On an UnbindSuccess event, shows the manager fragment's success popup with the unbind-success
 * title. The event's contents are not read.
 */
package app.membercard

import app.listeners.StringResources

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment

internal class UnbindSuccessAction(private val fragment: MemberCardManagerFragment) : Function1<UnbindSuccess, Unit> {
    override fun invoke(event: UnbindSuccess) {
        fragment.showSuccessPopup(StringResources.member_card_manager_unbind_success_popup_title)
    }
}
