/*
 * Shows a success popup after a point transfer: the title and a message filled with the formatted
 * point count and the receiving card's name and code go into the popup's arguments bundle.
 */
package app.membercard

import android.os.Bundle
import app.listeners.StringResources
import app.util.PointFormatter
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup
import kotlin.jvm.internal.Lambda

/**
 * Arguments are set before show; the confirm listener gets both fragment and popup, and cancel is
 * left null.
 */
internal class FragmentTransferSuccessLambda(val fragment: MemberCardManagerFragment) : Lambda<Unit>(1), Function1<ContentInfo, Unit> { override operator fun invoke(contentInfo: ContentInfo) { val title: String = fragment.requireContext().getString(StringResources.member_card_manager_transfer_point_success_title); val message: String = fragment.requireContext().getString(StringResources.member_card_manager_transfer_point_success_popup_message, PointFormatter.format(contentInfo.transferPoint), contentInfo.cardTransferTo.cardName, contentInfo.cardTransferTo.cardCode); val popup = MemberCardOperationSuccessPopup(); val bundle = Bundle(); bundle.putString("arg_title", title); bundle.putString("arg_message", message); popup.setArguments(bundle); popup.confirmListener = MemberCardConfirmListener(fragment, popup); popup.cancelListener = null; popup.show(fragment.getParentFragmentManager(), "MemberCardOperationSuccessPopup")
}
}
