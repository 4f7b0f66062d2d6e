/*
 * Lets this package refer to the router's FragmentArgsBuilder by its plain name.
 */
package routerfragment

typealias FragmentArgsBuilder = com.torlanix.nineyirouter.FragmentArgsBuilder
