/*
 * Gives the router's route entry and group builders short names in this package.
 */
package routedsl

typealias RouteEntryBuilder = com.torlanix.nineyirouter.RouteEntryBuilder
typealias RouteGroupBuilder = com.torlanix.nineyirouter.RouteGroupBuilder
