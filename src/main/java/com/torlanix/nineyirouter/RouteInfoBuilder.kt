package com.torlanix.nineyirouter

import android.os.Bundle
import intercept.InterceptInfo
import intercept.InterceptInfoBuilder
import kotlin.reflect.KClass

/** What a route's info blocks set: the destination's bundle and, for fragments, where it opens. */
class RouteInfoBuilder {
    var bundle: Bundle? = null
    var fragmentArgs: FragmentArgsBuilder? = null

    fun bundle(bundle: Bundle) {
        this.bundle = bundle
    }

    fun fragment(block: (FragmentArgsBuilder) -> Unit) {
        block(fragmentArgs ?: FragmentArgsBuilder().also { fragmentArgs = it })
    }

    fun add(block: (FragmentArgsBuilder) -> Unit) = fragment(block)

    /** What to do instead when an interceptor of class [interceptor] stops the route. */
    val interceptInfos = HashMap<KClass<out RouteInterceptor>, InterceptInfo>()

    fun withInterceptInfo(interceptor: KClass<out RouteInterceptor>, block: (InterceptInfoBuilder) -> Unit) {
        block(InterceptInfoBuilder(interceptInfos.getOrPut(interceptor) { InterceptInfo() }))
    }
}

/** The container a fragment route opens in, its back-stack tag and whether it stacks or replaces. */
class FragmentArgsBuilder {
    var containerId: Int = 0
    var tag: String? = null
    var mode: RouteMode = RouteMode.AddStack

    var index: Int by ::containerId
    var typeId: Int by ::containerId
    var contentType: Int by ::containerId
    var fragmentName: String? by ::tag
    var routeMode: RouteMode by ::mode

    enum class RouteMode { AddStack, Replace }
}
