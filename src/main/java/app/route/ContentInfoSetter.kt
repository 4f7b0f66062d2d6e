/*
 * Each invocation adds a FragmentTypeInitializer, built from the stored value, to the
 * RouteInfoBuilder.
 */
package app.route

import app.route.info.RouteInfoBuilder

class ContentInfoSetter(private val value: Int) : (RouteInfoBuilder) -> Unit {
    override fun invoke(builder: RouteInfoBuilder) {
        builder.add(FragmentTypeInitializer(value))
    }
}
