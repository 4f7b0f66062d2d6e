/*
 * Lets this package refer to the router's RouteContextObject by its plain name.
 */
package routecontext

typealias RouteContextObject = com.torlanix.nineyirouter.RouteContextObject
