/*
 * Gives two router library builder types local names, as aliases rather than new types.
 */
package routingdsl

typealias NyRouteBuilder = com.torlanix.nineyirouter.RouteEntryBuilder
typealias RouteBuilder = com.torlanix.nineyirouter.RouteGroupBuilder
