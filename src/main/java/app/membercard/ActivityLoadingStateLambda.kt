/*
 * Passes the shouldShow flag of each ShowProgressbar event to the activity's showProgress, the
 * same progress display that LoadingState also drives.
 */
package app.membercard

import app.brivanor.forgetcard.ShowProgressbar
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import kotlin.jvm.internal.Lambda

internal class ActivityLoadingStateLambda(val activity: MemberCardManagerActivity) : Lambda<Unit>(1), Function1<ShowProgressbar, Unit> { override operator fun invoke(state: ShowProgressbar) { MemberCardManagerActivity.`access$showProgress`(activity, state.shouldShow) }
}
