/*
 * Names the router library's route-info builder in this package.
 */
package app.route.info

typealias RouteInfoBuilder = com.torlanix.nineyirouter.RouteInfoBuilder
