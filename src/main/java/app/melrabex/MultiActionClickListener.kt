/*
 * Handles clicks for three unrelated views by action code: 0 hides and dismisses a screenshot
 * alert, 1 raises a cart quantity up to its limit, and any other code runs the target as a
 * function.
 */
package app.melrabex

import android.view.View
import com.torlanix.category.ui.ProductCartQtyControlView
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import dialog.DialogHelper
import main.R

/**
 * 合併共 3 個跟 onClick action 相關的 object，分別為：
 * 1. [ScreenshotAlertSnackbar] 的 Snackbar 點擊
 * 2. [ProductCartQtyControlView] 的增加數量
 * 3. [CouponTicketView] 的按鈕點擊
 */
class MultiActionClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val target = target as ScreenshotAlertSnackbar
                val snackBar = target.snackBar
                // Hides the view before dismissing, so it disappears at once rather than only
                // through the dismiss animation.
                snackBar.view.visibility = View.GONE
                snackBar.dismiss()
            }
            1 -> {
                val target = target as ProductCartQtyControlView
                val currentQty: Int = target.binding.qtyText.text.toString().toIntOrNull() ?: 0
                // With maxQty 5 and the text showing "5", a message dialog appears and the
                // quantity stays 5; the button states are refreshed in both cases.
                if (currentQty >= target.maxQty) { // 大於購買上限
                    val context = target.context
                    val message = target.context.getString(R.string.product_cart_qty_control_over_selling_qty_message)
                    DialogHelper.showMessage(context, message, null)
                } else { // 正常狀況
                    val qty = target.currentQty
                    target.currentQty = qty + 1
                    target.notifyQtyChanged()
                }
                target.updateButtonStates()
            }
            else -> (target as () -> Unit).invoke()
        }
    }
}
