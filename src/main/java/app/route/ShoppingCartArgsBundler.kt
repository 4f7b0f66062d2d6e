/*
 * Stores ShoppingCartActivityArgs; invoking it assigns args.toBundle() to the RouteInfoBuilder's
 * bundle, calling toBundle() once per invoke.
 */
package app.route

import com.torlanix.base.router.args.ShoppingCartActivityArgs
import jh.RouteInfoBuilder

class ShoppingCartArgsBundler(
    private val args: ShoppingCartActivityArgs
) : (RouteInfoBuilder) -> Unit {
    override fun invoke(builder: RouteInfoBuilder) {
        builder.bundle = args.toBundle()
    }
}
