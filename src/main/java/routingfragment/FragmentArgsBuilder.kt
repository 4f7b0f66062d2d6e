/*
 * Names the router library's FragmentArgsBuilder in this package, as an alias rather than a
 * subclass.
 */
package routingfragment

typealias FragmentArgsBuilder = com.torlanix.nineyirouter.FragmentArgsBuilder
