/*
 * Converts a route's path and arguments into an outer route through OuterRouteFactory.
 */
package app.listeners

import com.torlanix.nineyirouter.RouteMeta
import navigation.OuterRouteFactory

object RouteMetaMapper : (RouteMeta) -> Any? {
    override fun invoke(meta: RouteMeta): Any? =
        OuterRouteFactory.create(meta.path, meta.args)
}
