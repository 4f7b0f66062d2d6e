/*
 * Shows a success popup after a card is bound. The message combines the bound card's points with
 * the name and code of the current default card. The popup's confirm action goes to a listener
 * that holds the fragment, the bound card, the default card and the popup itself. Its cancel
 * action goes to a listener that holds only the popup.
 */
package app.membercard

import android.os.Bundle
import app.listeners.StringResources
import app.util.PointFormatter
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup
import java.math.BigDecimal

class BindCardSuccessPopupLambda(private val fragment: MemberCardManagerFragment) :
    Function1<BindCardResult, Unit> {
    override fun invoke(it: BindCardResult) {
        val data = it.card
        val currentCard = fragment.viewModel.getDefaultCard()
        val title = fragment.requireContext().getString(StringResources.member_card_manager_bind_card_success_popup_title)
        // If the card has no points, zero is formatted. If there is no default card, its name
        // becomes an empty string, but its code is passed on as null.
        val message = fragment.requireContext().getString(
            StringResources.member_card_manager_bind_card_success_popup_message,
            PointFormatter.format(data.points ?: BigDecimal.ZERO),
            currentCard?.cardName ?: "",
            currentCard?.cardCode,
            currentCard?.cardName ?: ""
        )
        MemberCardOperationSuccessPopup().apply {
            arguments = Bundle().apply {
                putString("arg_title", title)
                putString("arg_message", message)
            }
            confirmListener = BindCardConfirmListener(fragment, data, currentCard, this)
            cancelListener = BindCardDismissListener(this)
        }.show(fragment.parentFragmentManager, "MemberCardOperationSuccessPopup")
    }
}
