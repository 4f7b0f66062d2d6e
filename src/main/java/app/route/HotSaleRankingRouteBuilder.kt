/*
 * Adds HotSaleRankingActivityRegistration to the group, so the group carries that activity's route
 * mapping.
 */
package app.route

import app.route.builder.RouteGroupBuilder

object HotSaleRankingRouteBuilder : (RouteGroupBuilder) -> Unit {
    override fun invoke(groupBuilder: RouteGroupBuilder) {
        groupBuilder.add(HotSaleRankingActivityRegistration)
    }
}
