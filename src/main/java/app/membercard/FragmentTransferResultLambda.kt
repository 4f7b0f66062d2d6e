/*
 * On each UnbindResult, shows a message through the fragment's showMessage using the
 * transfer-point success title string; the result itself is not read.
 */
package app.membercard

import app.listeners.StringResources
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import kotlin.jvm.internal.Lambda

internal class FragmentTransferResultLambda(val fragment: MemberCardManagerFragment) : Lambda<Unit>(1), Function1<UnbindResult, Unit> { override operator fun invoke(result: UnbindResult) { MemberCardManagerFragment.`access$showMessage`(fragment, StringResources.member_card_manager_transfer_point_success_title)
}
}
