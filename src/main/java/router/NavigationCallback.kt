package router

import com.torlanix.nineyirouter.RouteMeta

/** Told when a route's destination has been reached ([RouteMeta.navigate] with a callback). */
abstract class NavigationCallback : jh.RouteCallbackBase() {
    abstract fun onArrival(routeMeta: RouteMeta)

    override fun onRouted(route: RouteMeta) = onArrival(route)
}
