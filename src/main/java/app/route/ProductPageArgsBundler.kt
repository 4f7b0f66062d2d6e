/*
 * Holds ProductPageActivityArgs and, when invoked, assigns their toBundle() result to the
 * RouteInfoBuilder's bundle.
 */
package app.route

import com.torlanix.base.router.args.ProductPageActivityArgs
import jh.RouteInfoBuilder

class ProductPageArgsBundler(
    private val args: ProductPageActivityArgs
) : (RouteInfoBuilder) -> Unit {
    override fun invoke(builder: RouteInfoBuilder) {
        builder.bundle = args.toBundle()
    }
}
