/*
 * Queues a ContentTypeSetter for the value, so contentType is set only when that setter runs.
 */
package app.route

import app.route.info.RouteInfoBuilder

class ContentRouteSetter(private val value: Int) : (RouteInfoBuilder) -> Unit {
    override fun invoke(builder: RouteInfoBuilder) {
        builder.add(ContentTypeSetter(value))
    }
}
