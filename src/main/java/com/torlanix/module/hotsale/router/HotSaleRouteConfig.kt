package com.torlanix.module.hotsale.router

import app.route.HotSaleRankingRouteBuilder
import com.torlanix.nineyirouter.RouteGroupBuilder
import routing.RouteConfig

/**
 * The hot-sale module's routes: the ranking screen's group (the activity under route key
 * com.torlanix.base.router.args.HotSaleRankingActivity). [packageName] is the app's package, as the
 * module hands it; the router binds routes by class and does not read it.
 */
class HotSaleRouteConfig(val packageName: String) : RouteConfig {
    override fun invoke(builder: RouteGroupBuilder) = HotSaleRankingRouteBuilder(builder)
}
