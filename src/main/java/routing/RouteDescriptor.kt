package routing

import kotlin.reflect.KClass

/** A route's key, args class and interceptor class names. */
interface RouteDescriptor {
    fun getInterceptors(): ArrayList<String>
    fun getArgsClass(): KClass<*>
    fun getKey(): String
}

/** A route's enter and exit animations. */
interface RouteEnterExitAnimProvider {
    fun getEnterAnim(): Int
    fun getExitAnim(): Int
}
