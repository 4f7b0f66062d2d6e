/*
 * Route configuration that adds a fragment placed in the login content frame.
 */
package login

import router.RouteInfoBuilder

object LoginFragmentInfoConfigurator : (RouteInfoBuilder) -> Unit {
    override fun invoke(builder: RouteInfoBuilder) {
        builder.fragment(
            ContentFrameConfigurator
        )
    }
}
