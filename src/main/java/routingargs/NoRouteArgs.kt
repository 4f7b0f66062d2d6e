/*
 * Lets this package name routeargs.EmptyArgs as NoRouteArgs, the same type.
 */
package routingargs

typealias NoRouteArgs = routeargs.EmptyArgs
