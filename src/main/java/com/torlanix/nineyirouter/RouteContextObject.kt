package com.torlanix.nineyirouter

/** The receiver of the typed route builders (app.route.RouteFactory.kt). */
abstract class RouteContextObject
