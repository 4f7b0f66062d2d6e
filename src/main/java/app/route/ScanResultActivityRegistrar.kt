/*
 * Registers ScanResultActivityRoute.instance, not the route object itself, under
 * ScanResultActivity's qualified class name on the given RouteBuilder.
 */
package app.route

import com.torlanix.scan.ScanResultActivity
import lh.RouteBuilder

object ScanResultActivityRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(ScanResultActivity::class.java.name, ScanResultActivityRoute.instance)
    }
}
