/*
 * Sets a route info builder's bundle from ContentRedirectActivityArgs, overwriting any bundle
 * already there; toBundle runs again on each invocation.
 */
package app.route

import com.torlanix.base.router.args.ContentRedirectActivityArgs
import routinginfo.RouteInfoBuilder

class ContentRedirectBundleInitializer(private val args: ContentRedirectActivityArgs) : (RouteInfoBuilder) -> Unit {
    override fun invoke(builder: RouteInfoBuilder) {
        builder.bundle = args.toBundle()
    }
}
