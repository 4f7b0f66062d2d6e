/*
 * On each BindCardResult, shows the bind-card success message through the fragment's showMessage;
 * the result's contents are not read.
 */
package app.membercard

import app.listeners.StringResources
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import kotlin.jvm.internal.Lambda

internal class FragmentBindSuccessLambda(val fragment: MemberCardManagerFragment) : Lambda<Unit>(1), Function1<BindCardResult, Unit> { override operator fun invoke(result: BindCardResult) { MemberCardManagerFragment.`access$showMessage`(fragment, StringResources.member_card_manager_bind_card_success_message) }
}
