/*
 * Pushes each new card list from the state into the bind fragment's adapter and refreshes the
 * whole list; a null cardList leaves the adapter untouched.
 */
package app.brivanor.forgetcard

import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetCardListState
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment

internal class ForgottenCardListObserver(
    private val fragment: ForgottenMemberCardBindFragment
) : (ForgetCardListState) -> Unit {
    override fun invoke(state: ForgetCardListState) {
        state.cardList?.let { list ->
            fragment.adapter.items = list
            fragment.adapter.notifyDataSetChanged()
        }
    }
}
