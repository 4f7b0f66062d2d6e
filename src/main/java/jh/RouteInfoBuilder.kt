/*
 * Exposes the router's route-info builder under this package's name.
 */
package jh

typealias RouteInfoBuilder = com.torlanix.nineyirouter.RouteInfoBuilder
