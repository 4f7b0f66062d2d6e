/*
 * Re-exports the router library's RouteContextObject in this package as the same type.
 */
package routingcontext

typealias RouteContextObject = com.torlanix.nineyirouter.RouteContextObject
