/*
 * Gives the router library's entry and group builders local names.
 */
package app.route.builder

typealias RouteBuilder = com.torlanix.nineyirouter.RouteEntryBuilder
typealias RouteGroupBuilder = com.torlanix.nineyirouter.RouteGroupBuilder
