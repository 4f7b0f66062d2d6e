package app.brivanor.forgetcard

import routeinfo.RouteInfoBuilder

/**
 * Route info that targets the forget-card fragment.
 */
internal val ForgetCardRouteInfoInit: (RouteInfoBuilder) -> Unit = {
    it.fragment(ForgetCardRouteInit)
}
