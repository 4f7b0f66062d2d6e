package routes

object RoutingIds {
    const val routingLoginMainFragment = "com.torlanix.nineyirouter.routeargs.argsgen.LoginMain"
}
