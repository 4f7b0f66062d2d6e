/*
 * Keeps ScanResultActivityArgs and, on invoke, sets the RouteInfoBuilder's bundle to the result of
 * their toBundle().
 */
package app.route

import com.torlanix.base.router.args.ScanResultActivityArgs
import jh.RouteInfoBuilder

class ScanResultArgsBundler(
    private val args: ScanResultActivityArgs
) : (RouteInfoBuilder) -> Unit {
    override fun invoke(builder: RouteInfoBuilder) {
        builder.bundle = args.toBundle()
    }
}
