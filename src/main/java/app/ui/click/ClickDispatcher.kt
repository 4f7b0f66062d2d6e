/*
 * Handles close, scroll-to-top and panel clicks, picking the action by actionType and casting
 * target to the class that code needs. Unknown codes fall through to the WalletFragment branch,
 * which asks UseCaseViewModel for an SMS channel using the fragment's view model.
 */
package app.ui.click

import android.view.View
import app.wallet.ui.UseCaseViewModel
import com.torlanix.brivanor.barcode.membarcode.MemberBarCodeDialogFragment
import com.torlanix.brivanor.v3.cardmanager.pointtransfer.CardPointTransferBottomSheet
import com.torlanix.navigationpage.NavigationPageFragment
import com.garravio.sdk.wallet.WalletFragment
import gl.OrderProgressDelegate
import gl.PanelState
import res.R

internal class ClickDispatcher(
    private val target: Any,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                target as MemberBarCodeDialogFragment
                // The dismiss listener, if set, is notified before the dialog closes.
                target.dismissListener?.onDismiss()

                //關閉會員條碼dialog
                target.dismiss()
            }

            1 -> {
                target as CardPointTransferBottomSheet
                target.dismiss()
            }

            2 -> {
                target as NavigationPageFragment
                // recycler view go top
                target.binding.recyclerView.smoothScrollToPosition(0)
                // hide floating button
                target.binding.imageView.imageAlpha = 0
                // Alpha 0 and GONE together hide the floating button and free its layout space;
                // scrolledToTop is set after both.
                target.binding.imageView.visibility = View.GONE
                target.scrolledToTop = true
            }

            3 -> {
                target as OrderProgressDelegate
                target.setState(PanelState.Expand)
                target.showMessage(target.context.getString(R.string.fa_retail_store_delivery_trades_order_click_to_expand))
            }

            else -> {
                target as WalletFragment
                UseCaseViewModel.requestSmsChannel(target.viewModel.value)
            }
        }
    }
}
