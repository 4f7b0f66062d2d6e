package app.route

import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.nineyirouter.RouteMeta

/** The route the back-in-stock page's button takes: the shop's main screen. */
fun createRoute(): RouteMeta = RouteFactory.mainRoute(MainActivityArgs())
