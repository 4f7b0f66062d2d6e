/*
 * Passes each ShowErrorMessage result, together with the fragment, straight to the forget-card
 * fragment's static showErrorMessage helper.
 */
package app.brivanor.forgetcard

import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment

internal class ForgetCardResultHandler(
    private val fragment: ForgetMemberCardFragment
) : (ShowErrorMessage) -> Unit {
    override fun invoke(result: ShowErrorMessage) {
        ForgetMemberCardFragment.showErrorMessage(fragment, result)
    }
}
