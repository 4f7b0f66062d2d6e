/*
 * Lets this package name the router library's RouteInfoBuilder as an alias with no behaviour of
 * its own.
 */
package routinginfo

typealias RouteInfoBuilder = com.torlanix.nineyirouter.RouteInfoBuilder
