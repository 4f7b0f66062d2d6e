/*
 * Registers HotSaleRankingActivity's class name against HotSaleRankingActivityRoute;
 * HotSaleRankingRouteBuilder adds this object to its group.
 */
package app.route

import app.route.builder.RouteBuilder
import com.torlanix.module.hotsale.HotSaleRankingActivity

object HotSaleRankingActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(HotSaleRankingActivity::class.java.name, HotSaleRankingActivityRoute)
    }
}
