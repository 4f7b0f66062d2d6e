/*
 * Responds to a dialog click by type. Type 0 refreshes coupons through the list presenter with a
 * false argument. Any other type claims the coupon for the selected store through the
 * store-choosing activity's view model.
 */
package app.dialog2

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.lifecycle.viewModelScope
import com.torlanix.module.coupon.ui.list.CouponListView
import com.torlanix.module.coupon.uiv2.take.CouponStoreChooseActivity
import kotlinx.coroutines.launch
import storechoose.LoadingState

class CouponStoreTakeDialogListener(
    val target: KeyEvent.Callback?,
    val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> (target as CouponListView).presenter.refreshCoupons(false)
            else -> {
                (target as CouponStoreChooseActivity).viewModel.also {
                    // Nothing happens when no store is selected
                    val coupon = it.storeList.find { it.isSelected } ?: return
                    // This is set only after a selected entry is found, and when several are
                    // selected, find returns the first.
                    it.loadingState.value = LoadingState(true, false)
                    it.viewModelScope.launch {
                        // Runs in viewModelScope, so the claim continues after the dialog closes
                        // but stops if the view model is cleared.
                        it.takeCoupon(coupon)
                    }
                }
            }
        }
    }
}
