/*
 * Converts the held BrandSalePageArg with toBundle and sets the result as the builder's bundle,
 * replacing any earlier one.
 */
package app.route

import com.torlanix.base.router.args.brands.BrandSalePageArg
import routinginfo.RouteInfoBuilder

class BrandSalePageBundleInitializer(private val arg: BrandSalePageArg) : (RouteInfoBuilder) -> Unit {
    override fun invoke(builder: RouteInfoBuilder) {
        builder.bundle = arg.toBundle()
    }
}
