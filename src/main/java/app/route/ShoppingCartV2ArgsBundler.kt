/*
 * Same pattern for ShoppingCartV2Arg: invoke sets the RouteInfoBuilder's bundle to the arguments
 * converted by toBundle().
 */
package app.route

import com.torlanix.base.router.args.ShoppingCartV2Arg
import jh.RouteInfoBuilder

class ShoppingCartV2ArgsBundler(
    private val args: ShoppingCartV2Arg
) : (RouteInfoBuilder) -> Unit {
    override fun invoke(builder: RouteInfoBuilder) {
        builder.bundle = args.toBundle()
    }
}
