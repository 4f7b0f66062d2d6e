/*
 * Describes the brand sale page route with a fixed key, BrandSalePageArg and no interceptors;
 * BrandSalePageBundleInitializer turns that same argument type into a bundle.
 */
package app.route

import com.torlanix.base.router.args.brands.BrandSalePageArg
import kotlin.reflect.KClass
import routing.RouteDescriptor

class BrandSalePageActivityRoute private constructor() : RouteDescriptor {
    override fun getInterceptors(): ArrayList<String> = arrayListOf()

    override fun getArgsClass(): KClass<BrandSalePageArg> = BrandSalePageArg::class

    override fun getKey(): String = "com.torlanix.base.router.args.brands.BrandSalePageActivity"
    companion object {
        val instance = BrandSalePageActivityRoute()
    }
}
