/*
 * Builds the route to the login main fragment through the router's RouteFactory.
 */
package login

import routes.RoutingIds
import com.torlanix.nineyirouter.RouteFactory
import com.torlanix.nineyirouter.RouteMeta

/** The login screen's route. */
object RouteContextObject {
    fun loginRoute(): RouteMeta = RouteFactory.build(RoutingIds.routingLoginMainFragment)
}
