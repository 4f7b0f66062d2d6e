/*
 * Adapts a Boolean callback so that each value it receives is passed straight to the activity's
 * updateState.
 */
package app.membercard

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity

class ActivityBooleanLambda(private val activity: MemberCardManagerActivity) :
    Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        activity.updateState(it)
    }
}
