package com.torlanix.nineyirouter

import android.content.Context

/** A route interceptor, named by class in a route's descriptor; false stops the trip. */
interface RouteInterceptor {
    fun proceed(context: Context, meta: RouteMeta): Boolean
}
