/*
 * Registers ContentFragmentHolderActivity under its fully qualified class name, mapped to
 * ContentFragmentHolderActivityRoute, whenever invoked with a RouteBuilder.
 */
package app.route

import com.torlanix.ContentFragmentHolderActivity
import routebuilder.RouteBuilder

public object ContentFragmentHolderRegistration : (RouteBuilder) -> Unit {
    override fun invoke(p1: RouteBuilder) {
        p1.register(
            ContentFragmentHolderActivity::class.java.name,
            ContentFragmentHolderActivityRoute,
        )
    }
}
