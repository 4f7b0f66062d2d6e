/*
 * Takes a submitted card code, wraps it in StoredValueWallet and posts it as bindCodeSubmitEvent.
 */
package app.membercard

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment

internal class CardCodeSubmitAction(private val fragment: MemberCardManagerFragment) : (String) -> Unit {
    override fun invoke(cardCode: String) {
        fragment.getViewModel().bindCodeSubmitEvent.postValue(StoredValueWallet(cardCode))
    }
}
