/*
 * Opens the login screen: builds the login route with both login args null and navigates from the
 * held context.
 */
package app.util

import android.content.Context
import com.torlanix.nineyirouter.RouteFactory
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import routes.RoutingIds

/** Opens the login screen. */
class LoginLauncher(private val context: Context) {
    fun launch() {
        RouteFactory.build(RoutingIds.routingLoginMainFragment)
            .withInfo { bundle = LoginMainActivityArgs(null, null).toBundle() }
            .navigate(context)
    }
}
