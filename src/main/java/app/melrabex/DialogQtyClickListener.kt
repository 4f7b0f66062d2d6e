/*
 * Handles clicks for three unrelated views, choosing the branch by the action code given at
 * construction and casting the target to the type that branch expects. Action 0 requests
 * permissions and closes the dialog, action 1 lowers a cart quantity, and any other code runs the
 * target as a function.
 */
package app.melrabex

import android.view.View
import com.torlanix.base.melrabex.ScreenshotRequestDialog
import com.torlanix.category.ui.ProductCartQtyControlView
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import app.listeners.DelayedPermissionCallback
import app.listeners.MainActivityHolder
import permission.PermissionRequester

/**
 * 合併共 3 個跟 onClick action 相關的 object，分別為：
 * 1. [ScreenshotRequestDialog] 的權限設定按鈕
 * 2. [ProductCartQtyControlView] 的減少數量
 * 3. [CouponTicketView] 的按鈕點擊
 */
class DialogQtyClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val target = target as ScreenshotRequestDialog
                // When the dialog's listener is absent, the permission request is skipped, but the
                // dialog below is still dismissed.
                val permissionCallback = target.onBtnClickListener as MainActivityHolder?
                permissionCallback?.let {
                    it.activity.permissionRequester.requestPermissions(
                        it.activity,
                        DelayedPermissionCallback(it),
                        *PermissionRequester.requiredPermissions
                    )
                }
                target.dismiss()
            }
            1 -> {
                val target = target as ProductCartQtyControlView
                val currentQty: Int = target.binding.qtyText.text.toString().toIntOrNull() ?: 0
                // The displayed text gates the decrement, with unparsable text counting as 0; with
                // text "1", currentQty drops to 0 and the check below then fires onQtyZero and
                // collapses the view.
                if (currentQty > 0) {
                    val qty: Int = target.currentQty
                    target.currentQty = qty - 1
                    target.notifyQtyChanged()
                    target.updateButtonStates()
                }
                if (target.currentQty == 0) {
                    target.onQtyZero?.invoke()
                    target.collapse()
                }
            }
            else -> (target as () -> Unit).invoke()
        }
    }
}
