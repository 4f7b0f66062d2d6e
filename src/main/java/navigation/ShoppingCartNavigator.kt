/*
 * Opens the cart page by building its route from a fixed key and navigating with the context given
 * at construction.
 */
package navigation

import android.content.Context
import com.torlanix.nineyirouter.RouteFactory

/** Opens the shopping cart. */
class ShoppingCartNavigator(private val context: Context) {
    fun navigate() {
        RouteFactory.build("com.torlanix.base.router.args.ShoppingCartActivity").navigate(context, null)
    }
}
