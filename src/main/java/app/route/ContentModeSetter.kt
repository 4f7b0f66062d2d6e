/*
 * Queues a ContentKindSetter for the value on the RouteInfoBuilder instead of setting contentType
 * directly.
 */
package app.route

import app.route.info.RouteInfoBuilder

class ContentModeSetter(private val value: Int) : (RouteInfoBuilder) -> Unit {
    override fun invoke(builder: RouteInfoBuilder) {
        builder.add(ContentKindSetter(value))
    }
}
