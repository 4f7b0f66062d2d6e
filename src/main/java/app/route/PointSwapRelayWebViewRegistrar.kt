/*
 * Registers PointSwapRelayWebViewRoute on the given RouteBuilder, keyed by PointSwapRelayWebView's
 * qualified Java class name.
 */
package app.route

import com.torlanix.brivanor.PointSwapRelayWebView
import lh.RouteBuilder

object PointSwapRelayWebViewRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(PointSwapRelayWebView::class.java.name, PointSwapRelayWebViewRoute)
    }
}
