/*
 * Lets router code name navigation.RouteNames as RoutePaths; the two names denote one type.
 */
package router

typealias RoutePaths = navigation.RouteNames
