package routing

import com.torlanix.nineyirouter.RouteGroupBuilder

/** A module's routes: registers them into the app's router. */
interface RouteConfig : (RouteGroupBuilder) -> Unit
