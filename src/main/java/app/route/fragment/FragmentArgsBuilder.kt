/*
 * Names the router library's fragment-args builder in this package.
 */
package app.route.fragment

typealias FragmentArgsBuilder = com.torlanix.nineyirouter.FragmentArgsBuilder
