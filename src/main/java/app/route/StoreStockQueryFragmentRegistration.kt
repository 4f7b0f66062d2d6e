/*
 * Maps StoreStockQueryFragment's fully qualified class name to the StoreStockQueryFragmentRoute
 * object when invoked with a RouteBuilder.
 */
package app.route

import com.torlanix.storestock.StoreStockQueryFragment
import routebuilder.RouteBuilder

public object StoreStockQueryFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(p1: RouteBuilder) {
        p1.register(
            StoreStockQueryFragment::class.java.name,
            StoreStockQueryFragmentRoute,
        )
    }
}
