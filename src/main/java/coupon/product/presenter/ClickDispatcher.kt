package coupon.product.presenter

import android.view.KeyEvent
import android.view.View
import com.torlanix.module.coupon.ui.product.CouponProductActivity
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketLayout

// clickType 0: back button of the coupon product screen; otherwise a promotion basket layout click.
class ClickDispatcher(private val target: KeyEvent.Callback, private val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The cast on each branch throws ClassCastException if target does not match the given
        // clickType.
        when (clickType) {
            0 -> (target as CouponProductActivity).onBackPressed()
            else -> PromotionBasketLayout.onBasketClick(target as PromotionBasketLayout)
        }
    }
}
