package intercept

import com.torlanix.nineyirouter.RouteMeta

/**
 * What a route does when one interceptor stops it: [innerToOuter] maps the stopped route to the
 * route to take instead (null: none), [onIntercept] takes that route.
 */
class InterceptInfo {
    var innerToOuter: (RouteMeta) -> Any? = { null }
    var onIntercept: (RouteMeta) -> Unit = {}
}

/** Sets up the [InterceptInfo] of one interceptor (RouteInfoBuilder.withInterceptInfo). */
class InterceptInfoBuilder(val info: InterceptInfo)
