/*
 * Routes a dialog button click to one of four actions chosen by the integer type, casting the
 * untyped target and argument to the classes that action expects. Type 0 claims one coupon through
 * the list view's presenter, type 1 starts a coupon transfer to a phone number, type 2 opens a
 * sale page, and any other value runs a confirm callback and then goes back. If the type does not
 * match the objects passed in, the click throws at the cast.
 */
package app.dialog2

import android.app.Activity
import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.module.coupon.ui.list.CouponListView
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import com.torlanix.module.promotion.ui.v1.SalePageClickHandler
import couponmodel.Coupon
import dialogaction.DialogAction
import kotlinx.coroutines.launch
import navigation.ProductNavigator
import transferdialog.TransferDialog

class CouponDialogActionListener(
    val type: Int,
    val target: Any?,
    val argument: Any?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> (target as CouponListView).presenter.takeCoupon(argument as Coupon)
            1 -> {
                val fragment = target as CouponTransferFragment
                val confirm = argument as TransferDialog.ConfirmTransfer
                val viewModel = fragment.getTransferViewModel()
                val phoneNumber = confirm.phoneNumber
                // Loading is flagged before the coroutine starts, so progress shows while
                // transferCoupon runs.
                viewModel.isLoading.value = true
                // Runs in the view model's scope, so the transfer outlives the dialog but is
                // cancelled if the view model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.transferCoupon(phoneNumber)
                }
            }
            2 -> {
                val handler = target as SalePageClickHandler
                val salePage = argument as SalePageShort
                val fragment = handler.fragment
                ProductNavigator.toSalePage(salePage.SalePageId, fragment.salePageSource)
                    .navigate(fragment.activity, null)
            }
            else -> {
                val action = target as DialogAction
                val activity = argument as Activity
                (action as DialogAction.Confirm).onConfirm.invoke()
                activity.onBackPressed()
            }
        }
    }
}
