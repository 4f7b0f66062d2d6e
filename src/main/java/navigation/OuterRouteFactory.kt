package navigation

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouteTable

/**
 * The outer form of a route: the same registered route and bundle, with no container, so it opens
 * in a screen of its own. Null when [path] is not a registered route.
 */
object OuterRouteFactory {
    fun create(path: String, args: Bundle?): RouteMeta? =
        if (RouteTable.get(path) == null) null else RouteMeta(path).withInfo { bundle = args }
}
