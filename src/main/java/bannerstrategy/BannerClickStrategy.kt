package bannerstrategy

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.torlanix.data.model.shopapp.home.CyteRo
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.ui.BannerFlipper
import config.AppConfig
import route.CouponHelper

/** What a tap on a flipper banner opens; [index] is the banner's place in the flipper. */
abstract class BannerClickStrategy {
    var activity: FragmentActivity? = null
    var flipper: BannerFlipper? = null
    var index = 0

    abstract fun onClick()

    /** A coupon: its detail page. */
    class CouponClickStrategy : BannerClickStrategy() {
        var coupon: CyteRo? = null

        override fun onClick() {
            val activity = activity ?: return
            val coupon = coupon ?: return
            activity.startActivity(
                Intent(activity, CouponDetailActivity::class.java)
                    .putExtra(CouponDetailActivity.EXTRA_COUPON_ID, coupon.id)
                    .putExtra(CouponDetailActivity.EXTRA_MEMBER_ID, AppConfig.memberId().toLong())
            )
        }
    }

    /** A promotion: its page, or the promotion engine's. */
    class PromotionClickStrategy : BannerClickStrategy() {
        var promotionId = 0
        var isPromotionEngine = false

        override fun onClick() {
            val activity = activity ?: return
            val route = if (isPromotionEngine) CouponHelper.promotionEngineRoute(promotionId, false) else CouponHelper.promotionRoute(promotionId, false)
            route.execute(activity)
        }
    }
}
