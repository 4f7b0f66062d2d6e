/*
 * Registers VirtualProductRoute on the given RouteBuilder under VirtualProductWebViewFragment's
 * fully qualified class name, each time it is invoked.
 */
package app.route

import com.torlanix.brivanor.v2.virtualproduct.VirtualProductWebViewFragment
import lh.RouteBuilder

object VirtualProductWebViewFragmentRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(VirtualProductWebViewFragment::class.java.name, VirtualProductRoute)
    }
}
