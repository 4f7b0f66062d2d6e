/*
 * After a default-card change succeeds, shows a short toast and then asks the view model to reload
 * the member card data.
 */
package app.membercard

import android.widget.Toast
import app.listeners.StringResources
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment

class SetDefaultCardSuccessLambda(private val fragment: MemberCardManagerFragment) :
    Function1<SetDefaultCardSuccess, Unit> {
    override fun invoke(p1: SetDefaultCardSuccess) {
        Toast.makeText(
            fragment.requireContext(),
            fragment.requireContext().getString(StringResources.member_card_manager_set_default_card_success),
            Toast.LENGTH_SHORT
        ).show()
        fragment.viewModel.getMemberCardData()
    }
}
