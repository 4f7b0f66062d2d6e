package router

/** The router's route factory, under the package the store and product listeners name. */
typealias RouteFactory = com.torlanix.nineyirouter.RouteFactory
