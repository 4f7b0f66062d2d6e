package app.coupon.navigation

import android.app.Activity
import app.coupon.data.CouponNavigatorApi
import link.LinkRouterHolder

/** Opens a link of the app from a coupon screen, through the app's link handler. */
class CouponNavigatorImpl(val activity: Activity) : CouponNavigatorApi {
    override fun navigate(url: String) {
        LinkRouterHolder.handler?.resolveUrl(url)?.execute(activity)
    }
}
