/*
 * Lets this package refer to the router's RouteInfoBuilder by its plain name.
 */
package router

typealias RouteInfoBuilder = com.torlanix.nineyirouter.RouteInfoBuilder
