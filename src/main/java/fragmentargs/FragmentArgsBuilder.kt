/*
 * Lets this package name the router's fragment argument builder directly.
 */
package fragmentargs

typealias FragmentArgsBuilder = com.torlanix.nineyirouter.FragmentArgsBuilder
