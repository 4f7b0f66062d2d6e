/*
 * Describes the brand list route as one shared descriptor keyed by a fixed string, taking
 * BrandListFragmentArg and listing no interceptors, unlike the routes that list LoginInterceptor.
 */
package app.route

import com.torlanix.base.router.args.brands.BrandListFragmentArg
import kotlin.reflect.KClass
import routing.RouteDescriptor

class BrandListFragmentRoute private constructor() : RouteDescriptor {
    override fun getInterceptors(): ArrayList<String> = arrayListOf()

    override fun getArgsClass(): KClass<BrandListFragmentArg> = BrandListFragmentArg::class

    override fun getKey(): String = "com.torlanix.base.router.args.brands.BrandListFragment"
    companion object {
        val instance = BrandListFragmentRoute()
    }
}
