/*
 * Passes each LoadingState's isLoading flag to the activity's showProgress, so the progress
 * display follows the loading state.
 */
package app.membercard

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import kotlin.jvm.internal.Lambda

internal class ActivityLoadingLambda(val activity: MemberCardManagerActivity) : Lambda<Unit>(1), Function1<LoadingState, Unit> { override operator fun invoke(state: LoadingState) { MemberCardManagerActivity.`access$showProgress`(activity, state.isLoading) }
}
