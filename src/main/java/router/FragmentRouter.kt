package router

import android.os.Bundle
import com.torlanix.nineyirouter.RouteFactory
import com.torlanix.nineyirouter.RouteMeta

/** Routes to a routed fragment by its key, with its arguments. */
object FragmentRouter {
    @JvmStatic
    fun create(args: Bundle, key: String): RouteMeta = RouteFactory.build(key).withInfo { bundle = args }
}
