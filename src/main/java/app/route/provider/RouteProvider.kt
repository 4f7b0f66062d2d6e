package app.route.provider

import app.route.InterceptorRegistrar
import kotlin.reflect.KClass

/** A route's key, args class and interceptor class names. */
interface RouteProvider {
    val key: String
    val argsClass: KClass<*>
    val interceptors: ArrayList<InterceptorRegistrar>
}
