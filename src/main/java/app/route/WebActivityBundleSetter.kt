/*
 * Function object that sets a route info builder's bundle from WebActivityArgs;
 * webViewContentRoute hands it to withInfo.
 */
package app.route

import com.torlanix.base.router.args.WebActivityArgs
import routeinfo.RouteInfoBuilder

class WebActivityBundleSetter(private val args: WebActivityArgs) : (RouteInfoBuilder) -> Unit {
    override fun invoke(info: RouteInfoBuilder) {
        val bundle = args.toBundle()
        info.bundle = bundle
    }
}
