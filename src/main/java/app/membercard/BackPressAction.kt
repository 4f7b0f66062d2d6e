/*
 * Handles a NavigateBack event by passing a back press to the fragment's hosting activity.
 */
package app.membercard

import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment

internal class BackPressAction(private val fragment: MemberBindCardFragment) : Function1<NavigateBack, Unit> {
    override fun invoke(it: NavigateBack) {
        fragment.requireActivity().onBackPressed()
    }
}
