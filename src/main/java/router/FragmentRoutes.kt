package router

/** The routes to routed fragments (FragmentRouter) under the wallet launcher's name. */
typealias FragmentRoutes = FragmentRouter
