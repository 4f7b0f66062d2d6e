/*
 * Starts the unbind coroutine for the chosen card without error reporting, then dismisses the
 * popup.
 */
package app.membercard

import androidx.lifecycle.viewModelScope

import com.torlanix.brivanor.v3.cardmanager.MemberCard2
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup

import kotlinx.coroutines.launch

internal class UnbindCardAction(private val fragment: MemberCardManagerFragment, private val card: MemberCard2, private val popup: UnbindAndTransferPointMemberCardPopup) : Function0<Unit> {
    override fun invoke() {
        val viewModel = fragment.getViewModel()
        val coroutine = UnbindMemberCardCoroutine(false, viewModel, this.card)
        // launch returns at once, so the popup closes before the unbind completes, and the work
        // runs on in viewModelScope.
        viewModel.viewModelScope.launch { coroutine.run() }
        popup.dismiss()
    }
}
