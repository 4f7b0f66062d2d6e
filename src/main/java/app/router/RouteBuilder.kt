package app.router

import android.os.Bundle
import com.torlanix.nineyirouter.RouteFactory
import com.torlanix.nineyirouter.RouteMeta

/** Builds the route registered under a key, with the bundle its destination reads. */
object RouteBuilder {
    @JvmStatic
    fun build(key: String, bundle: Bundle?): RouteMeta = RouteFactory.build(key).withInfo { this.bundle = bundle }
}
