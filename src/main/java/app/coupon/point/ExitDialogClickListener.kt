/*
 * Handles an exit dialog click by mode. Mode 0 finishes a point exchange list activity, mode 1
 * leaves a Taiwan pay ready fragment for MainActivity, and any other mode finishes a product page
 * activity.
 */
package app.coupon.point

import android.content.DialogInterface
import android.content.Intent
import com.torlanix.MainActivity
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment
import com.torlanix.product.ProductPageActivity

class ExitDialogClickListener(
    private val target: Any,
    private val mode: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> {
                val activity = target as CouponPointExchangeListActivity
                activity.finish()
            }
            1 -> {
                val fragment = target as TaiwanPayReadyFragment
                // CLEAR_TOP brings an existing MainActivity forward and closes the activities
                // above it, rather than stacking a new copy over the pay screen.
                val intent = Intent(fragment.activity, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                fragment.startActivity(intent)
            }
            else -> {
                val activity = target as ProductPageActivity
                activity.finish()
            }
        }
    }
}
