/*
 * Registers CouponOfflineUseActivity's fully qualified class name with the CouponOfflineUseRoute
 * object itself, not an instance property.
 */
package app.route

import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import routedsl.RouteEntryBuilder

object CouponOfflineUseRegistration : (RouteEntryBuilder) -> Unit {
    override fun invoke(builder: RouteEntryBuilder) {
        builder.add(CouponOfflineUseActivity::class.java.name, CouponOfflineUseRoute)
    }
}
