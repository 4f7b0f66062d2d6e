/*
 * Builds a RouteMeta for a route key by handing the key to RouteFactory.
 */
package com.torlanix.nineyirouter

object TorlaNixRouter {
    @JvmStatic
    fun build(key: String): RouteMeta = RouteFactory.build(key)
}
