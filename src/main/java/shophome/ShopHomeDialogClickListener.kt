package shophome

import android.view.View
import app.helper.LoginHelper
import app.util.LoginLauncher

/**
 * The button of a shop-home coupon dialog: a visitor logs in to take the coupons; a member's
 * coupon ([couponId], -1 for none) is marked as seen.
 */
class ShopHomeDialogClickListener(
    private val event: ShopHomeDialogEvent,
    private val manager: ShopHomeDialogManager,
    private val couponId: Long,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!LoginHelper.isLogin()) {
            LoginLauncher(v.context).launch()
        } else if (couponId != -1L) {
            manager.preferences.sharedPreferences.edit().putLong("com.ecouponshare.last.seen.coupon", couponId).apply()
        }
    }
}
