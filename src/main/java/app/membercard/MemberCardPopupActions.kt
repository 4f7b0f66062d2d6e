package app.membercard

import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.v3.cardmanager.MemberCard2
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import kotlinx.coroutines.launch

/** Confirm of an error popup: closes it, and leaves the screen when the state says so. */
class PopupCallback(private val state: BindCardState, private val popup: NormalCustomPopup, private val fragment: MemberCardManagerFragment) : () -> Unit {
    override fun invoke() {
        popup.dismiss()
        if (state.shouldFinish) fragment.requireActivity().finish()
    }
}

/** Confirm of the maintenance popup: closes it. */
class MaintenancePopupCallback(private val popup: NormalCustomPopup) : () -> Unit {
    override fun invoke() = popup.dismiss()
}

/** Confirm of the bind-success popup: moves the new card's points to the default card, then closes. */
class BindCardConfirmListener(
    private val fragment: MemberCardManagerFragment,
    private val card: MemberCard2,
    private val defaultCard: MemberCard2?,
    private val popup: MemberCardOperationSuccessPopup,
) : () -> Unit {
    override fun invoke() {
        if (defaultCard != null && defaultCard.cardCode != card.cardCode) {
            fragment.viewModel.transferPoint(card, defaultCard)
        }
        popup.dismiss()
    }
}

/** Cancel of the bind-success popup: closes it. */
class BindCardDismissListener(private val popup: MemberCardOperationSuccessPopup) : () -> Unit {
    override fun invoke() = popup.dismiss()
}

/** Confirm of the transfer-success popup: closes it. */
class MemberCardConfirmListener(private val fragment: MemberCardManagerFragment, private val popup: MemberCardOperationSuccessPopup) : () -> Unit {
    override fun invoke() = popup.dismiss()
}

/** The unbind of [card], run by the unbind popup's action. */
class UnbindMemberCardCoroutine(
    private val shouldLogException: Boolean,
    private val viewModel: com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel,
    private val card: MemberCard2,
) {
    suspend fun run() = viewModel.unbindMemberCardCoroutine(viewModel.viewModelScope, shouldLogException, card)
}
