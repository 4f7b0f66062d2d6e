package com.torlanix.nineyirouter

import android.os.Bundle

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
}

/** The container a fragment route opens in, its back-stack tag and whether it stacks or replaces. */
class FragmentArgsBuilder {
    var containerId: Int = 0
    var tag: String? = null
    var mode: RouteMode = RouteMode.AddStack

    var index: Int by ::containerId
    var typeId: Int by ::containerId
    var contentType: Int by ::containerId

    enum class RouteMode { AddStack, Replace }
}
