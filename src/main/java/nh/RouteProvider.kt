package nh

import kotlin.reflect.KClass

/** A route's key, args class and interceptor class names. */
interface RouteProvider {
    val key: String
    fun interceptors(): ArrayList<String>
    fun argsClass(): KClass<*>
}

/** A route's enter and exit animations. */
interface RouteAnimationProvider {
    fun enterAnim(): Int
    fun exitAnim(): Int
}
