/*
 * Exposes the app's cart route builder as a member of a RouteContextObject.
 */
package shoppingcart

import app.route.shoppingCartRoute as cartRoute
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.nineyirouter.RouteContextObject
import com.torlanix.nineyirouter.RouteMeta

/** The receiver of the cart route builder. */
object ShoppingCartRouter : RouteContextObject() {
    /**
     * Passes args straight through and adds nothing.
     */
    fun shoppingCartRoute(args: ShoppingCartV2Arg): RouteMeta = cartRoute(args)
}
