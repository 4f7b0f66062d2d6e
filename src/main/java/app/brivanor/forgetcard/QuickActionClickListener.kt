/*
 * Dialog click listener whose actionId picks the target type and the action: 0 sends the
 * forget-card fragment back, 1 reports false to the forget-card presenter, and any other value
 * tells a quick checkout order info popup to go to the shopping cart.
 */
package app.brivanor.forgetcard

import android.content.DialogInterface
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel
import forgetcard.ForgetCardPresenter

internal class QuickActionClickListener(
    private val actionId: Int,
    private val target: Any,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (actionId) {
            0 -> {
                val fragment = target as ForgetMemberCardFragment
                fragment.viewModel().goBack()
            }
            1 -> (target as ForgetCardPresenter).onDialogResult(false)
            else -> (target as QuickCheckoutOrderInfoPopup).onPopupAction(QuickCheckoutViewModel.PopupAction.GoToShoppingCart)
        }
    }
}
