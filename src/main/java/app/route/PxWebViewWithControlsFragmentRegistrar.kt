/*
 * Registers PxWebWithControlRoute on the given RouteBuilder under PxWebViewWithControlsFragment's
 * qualified class name; the route's name differs from the fragment's.
 */
package app.route

import com.torlanix.web.webStrategy.PxWebViewWithControlsFragment
import lh.RouteBuilder

object PxWebViewWithControlsFragmentRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(PxWebViewWithControlsFragment::class.java.name, PxWebWithControlRoute)
    }
}
