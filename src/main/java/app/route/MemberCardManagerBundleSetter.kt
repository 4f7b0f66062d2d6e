/*
 * Converts its MemberCardManagerActivityArgs with toBundle on every invocation and assigns the
 * result as the RouteInfoBuilder's bundle.
 */
package app.route

import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import routeinfo.RouteInfoBuilder

public class MemberCardManagerBundleSetter(private val args: MemberCardManagerActivityArgs) : (RouteInfoBuilder) -> Unit {
    override fun invoke(p1: RouteInfoBuilder) {
        p1.bundle = args.toBundle()
    }
}
