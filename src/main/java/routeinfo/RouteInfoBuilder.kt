/*
 * Lets this package refer to the router's RouteInfoBuilder by its plain name.
 */
package routeinfo

typealias RouteInfoBuilder = com.torlanix.nineyirouter.RouteInfoBuilder
