package com.torlanix.nineyirouter

import android.app.Activity
import app.route.provider.RouteProvider
import kotlin.reflect.KClass
import routing.RouteDescriptor
import routing.RouteEnterExitAnimProvider
import routeprovider.RouteAnimationProvider

/** A registered route: its key, destination, kind, args class, interceptors and animations. */
class RouteSpec(
    val key: String,
    val destination: Class<*>,
    val isActivity: Boolean,
    val argsClass: KClass<*>,
    val interceptors: List<String>,
    val enterAnim: Int,
    val exitAnim: Int,
)

/** Every registered route by key, filled at start by the route groups. */
object RouteTable {
    private val routes = LinkedHashMap<String, RouteSpec>()

    fun get(key: String?): RouteSpec? = routes[key]

    fun keys(): Set<String> = routes.keys

    internal fun put(spec: RouteSpec) {
        routes[spec.key] = spec
    }
}

/**
 * Registers destinations: each entry binds a destination (by class name) to the descriptor that
 * gives its key, args class, interceptors and animations. [isActivity] null means the kind is taken
 * from the destination class.
 */
class RouteEntryBuilder(private val isActivity: Boolean?) {
    fun register(key: String, simpleRouteDescriptor: Any) = add(key, simpleRouteDescriptor)

    fun add(key: String, descriptor: Any) {
        val destination = Class.forName(key)
        val activity = isActivity ?: Activity::class.java.isAssignableFrom(destination)
        val enter: Int
        val exit: Int
        when (descriptor) {
            is RouteEnterExitAnimProvider -> { enter = descriptor.getEnterAnim(); exit = descriptor.getExitAnim() }
            is RouteAnimationProvider -> { enter = descriptor.enterAnim; exit = descriptor.exitAnim }
            is nh.RouteAnimationProvider -> { enter = descriptor.enterAnim(); exit = descriptor.exitAnim() }
            else -> { enter = 0; exit = 0 }
        }
        val spec = when (descriptor) {
            is RouteDescriptor -> RouteSpec(descriptor.getKey(), destination, activity, descriptor.getArgsClass(), descriptor.getInterceptors(), enter, exit)
            is nh.RouteProvider -> RouteSpec(descriptor.key, destination, activity, descriptor.argsClass(), descriptor.interceptors(), enter, exit)
            is RouteProvider -> RouteSpec(descriptor.key, destination, activity, descriptor.argsClass, descriptor.interceptors, enter, exit)
            else -> throw IllegalArgumentException("$descriptor is not a route descriptor (for $key)")
        }
        RouteTable.put(spec)
    }
}

/** A group of registrations, as activities, fragments, or of the kind each destination is. */
class RouteGroupBuilder {
    fun addActivity(registration: (RouteEntryBuilder) -> Unit) = registration(RouteEntryBuilder(true))

    fun addFragment(registration: (RouteEntryBuilder) -> Unit) = registration(RouteEntryBuilder(false))

    fun nyactivity(registration: (RouteEntryBuilder) -> Unit) = addActivity(registration)

    fun nyfragment(registration: (RouteEntryBuilder) -> Unit) = addFragment(registration)

    fun add(registration: (RouteEntryBuilder) -> Unit) = registration(RouteEntryBuilder(null))
}
