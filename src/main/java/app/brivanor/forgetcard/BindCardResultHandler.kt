/*
 * Turns the result of binding forgotten member cards into UI: a failure popup, a success toast
 * followed by navigation back, or a summary popup for mixed results. The popups get small action
 * objects as listeners, so their buttons dismiss them and sometimes go back through the fragment's
 * view model.
 */
package app.brivanor.forgetcard

import android.os.Bundle
import android.widget.Toast
import app.listeners.StringResources
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.dialog.BindForgottenMemberCardSuccessPopup
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

internal class BindCardResultHandler(
    private val fragment: ForgottenMemberCardBindFragment
) : (BindForgottenMemberCardsResult) -> Unit {
    override fun invoke(result: BindForgottenMemberCardsResult) {
        val successCount = result.successCount
        val failCount = result.failCount

        // Order matters because successCount is tested first. With 0 successes and 0 failures the
        // failure popup still shows, 3 successes and 0 failures give the toast, and 2 and 1 reach
        // the else branch.
        when {
            successCount == 0 -> {
                val popup = NormalCustomPopup.NormalCustomPopupFactory.newInstance(
                    fragment.requireContext().getString(StringResources.member_card_manager_bind_card_fail_popup_title),
                    fragment.requireContext().getString(StringResources.member_card_manager_bind_card_fail_popup_message)
                )
                val action = DismissPopupAction(popup)
                // Both confirm and cancel dismiss the popup.
                popup.confirmListener = action
                popup.cancelListener = action
                popup.show(fragment.parentFragmentManager, "NormalCustomPopup")
            }
            failCount == 0 -> {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.requireContext()
                        .getString(StringResources.member_card_manager_bind_card_success_message),
                    Toast.LENGTH_LONG
                ).show()
                // Going back follows the toast only when no card failed.
                fragment.viewModel().goBack()
            }
            else -> {
                // The counts go into the popup arguments as strings, so 2 and 1 are stored as "2"
                // and "1".
                val success = successCount.toString()
                val fail = failCount.toString()
                val popup = BindForgottenMemberCardSuccessPopup()
                val args = Bundle()
                args.putString("arg_success_count", success)
                args.putString("arg_fail_count", fail)
                popup.arguments = args
                val confirmAction = BindSuccessConfirmAction(popup, fragment)
                val dismissAction = DismissSuccessPopupAction(popup)
                // Confirm dismisses the summary and goes back, while cancel only dismisses it.
                popup.confirmListener = confirmAction
                popup.cancelListener = dismissAction
                popup.show(fragment.parentFragmentManager, "BindForgottenMemberCardSuccessPopup")
            }
        }
    }
}
