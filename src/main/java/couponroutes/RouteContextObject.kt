package couponroutes

import android.os.Bundle
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.nineyirouter.RouteFactory
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass

/** The coupon detail page's route: its key, and the page's extras. */
object RouteContextObject : nh.RouteProvider {
    override val key: String = "com.torlanix.base.router.args.coupon.CouponDetailActivity"

    override fun interceptors(): ArrayList<String> = ArrayList()

    override fun argsClass(): KClass<*> = Bundle::class

    /** The detail of coupon [couponId], opened from [from], for the member's coupon [memberCouponId]. */
    fun couponDetailRoute(couponId: Long, from: String, memberCouponId: Long): RouteMeta =
        RouteFactory.build(key).withInfo {
            bundle = Bundle().apply {
                putLong(CouponDetailActivity.EXTRA_COUPON_ID, couponId)
                putString(CouponDetailActivity.EXTRA_FROM, from)
                putLong("memberCouponId", memberCouponId)
            }
        }
}
