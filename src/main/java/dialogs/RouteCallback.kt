/*
 * Forwards each routed RouteMeta to an optional lambda; a null lambda ignores it.
 */
package dialogs

import com.torlanix.nineyirouter.RouteMeta

import jh.RouteCallbackBase

class RouteCallback(private val callback: Function1<RouteMeta, Unit>?) : RouteCallbackBase() {

    override fun onRouted(route: RouteMeta) {
        callback?.invoke(route)
    }
}
