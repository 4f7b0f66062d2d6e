/*
 * Registers BrandListFragment's fully qualified class name with the route builder, paired with the
 * shared instance of BrandListFragmentRoute.
 */
package app.route

import com.torlanix.productbrand.list.BrandListFragment
import routebuilder.RouteBuilder

public object BrandListFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(p1: RouteBuilder) {
        p1.register(
            BrandListFragment::class.java.name,
            BrandListFragmentRoute.instance,
        )
    }
}
