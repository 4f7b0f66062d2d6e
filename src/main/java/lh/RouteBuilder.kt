/*
 * The router's route-entry builder under this package's name.
 */
package lh

typealias RouteBuilder = com.torlanix.nineyirouter.RouteEntryBuilder
