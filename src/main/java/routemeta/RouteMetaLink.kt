/*
 * Wraps a router RouteMeta as a LinkAction, so executing the link navigates that route from the
 * given context.
 */
package routemeta

import action.LinkAction
import android.content.Context
import com.torlanix.nineyirouter.RouteMeta

/** Opens a routed screen. */
class RouteMetaLink(val meta: RouteMeta) : LinkAction() {
    override fun execute(context: Context) = meta.navigate(context)
}
