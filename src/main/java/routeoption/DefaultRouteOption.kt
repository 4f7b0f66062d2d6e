package routeoption

import com.torlanix.nineyirouter.RouteInfoBuilder

/** A route's launch option: it sets up the route's info before it navigates. */
interface RouteOption {
    fun apply(info: RouteInfoBuilder)
}

/** The default launch: the route's info as built. */
object DefaultRouteOption : RouteOption {
    override fun apply(info: RouteInfoBuilder) = Unit
}
