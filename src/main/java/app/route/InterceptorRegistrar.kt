package app.route

/** An interceptor's class name. */
typealias InterceptorRegistrar = String
