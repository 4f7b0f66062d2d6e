/*
 * The router's argument builder, under this package's name as well.
 */
package fragmentroute

typealias FragmentArgsBuilder = com.torlanix.nineyirouter.FragmentArgsBuilder
