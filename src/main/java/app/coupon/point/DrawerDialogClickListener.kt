/*
 * Handles a dialog button click for a drawer activity by mode. Mode 0 reloads the point balance of
 * a point exchange list activity, and any other mode retries loading a product page.
 */
package app.coupon.point

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import com.torlanix.product.ProductPageActivity
import kotlinx.coroutines.launch

class DrawerDialogClickListener(
    private val activity: NyBaseDrawerActivity,
    private val mode: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> {
                val pointActivity = activity as CouponPointExchangeListActivity
                pointActivity.pointBalanceLoader?.loadPointBalance()
            }
            else -> {
                val productActivity = activity as ProductPageActivity
                productActivity.loadingDialog.show(productActivity.supportFragmentManager, "")
                // The loading dialog is shown before the reload is launched in the lifecycle
                // scope, which cancels it with the activity. isRetried is set as soon as the
                // launch returns, not when loading ends.
                productActivity.lifecycleScope.launch {
                    productActivity.loadProductPage(false)
                }
                productActivity.isRetried = true
            }
        }
    }

}
