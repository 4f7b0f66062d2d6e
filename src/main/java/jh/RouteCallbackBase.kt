package jh

import com.torlanix.nineyirouter.RouteMeta

/** Told when a route has been followed. */
abstract class RouteCallbackBase {
    abstract fun onRouted(route: RouteMeta)
}
