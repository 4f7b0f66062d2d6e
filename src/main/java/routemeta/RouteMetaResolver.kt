package routemeta

import action.LinkAction
import com.torlanix.nineyirouter.RouteFactory

/** A link that is itself a registered route key opens that route. */
object RouteMetaResolver {
    fun resolveMeta(url: String): LinkAction? = RouteFactory.Lookup.routeOf(url).takeUnless { it.isEmpty() }?.let { RouteMetaLink(it) }
}
