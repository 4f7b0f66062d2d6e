package router

import android.os.Bundle
import com.torlanix.nineyirouter.RouteFactory
import com.torlanix.nineyirouter.RouteMeta

object RouteLauncher {
    /** The route of key [key] carrying [bundle]. */
    @JvmStatic
    fun createRoute(bundle: Bundle, key: String): RouteMeta = RouteFactory.build(key).withInfo { this.bundle = bundle }
}
