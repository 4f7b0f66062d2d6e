/*
 * Registers StoreStockQueryResultFragment by its fully qualified class name, passing the
 * StoreStockQueryResultFragmentRoute object as the route paired with that name.
 */
package app.route

import com.torlanix.storestock.result.StoreStockQueryResultFragment
import routebuilder.RouteBuilder

public object StoreStockQueryResultFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(p1: RouteBuilder) {
        p1.register(
            StoreStockQueryResultFragment::class.java.name,
            StoreStockQueryResultFragmentRoute,
        )
    }
}
