package app.route

import com.torlanix.productbrand.category.BrandTelreMexActivity
import routebuilder.RouteBuilder

public object BrandTelreMexActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(p1: RouteBuilder) {
        // BrandTelreMexActivity is paired with BrandSalePageActivityRoute, whose name drops
        // "List".
        p1.register(
            BrandTelreMexActivity::class.java.name,
            BrandSalePageActivityRoute.instance,
        )
    }
}
