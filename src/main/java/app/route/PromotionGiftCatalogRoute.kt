/*
 * Route with an empty interceptor list, PromotionGiftCatalogArg as argument class, and a literal
 * key naming PromotionGiftCatalogActivity rather than the argument class.
 */
package app.route

import com.torlanix.base.router.args.PromotionGiftCatalogArg
import kotlin.reflect.KClass
import nh.RouteProvider

object PromotionGiftCatalogRoute : RouteProvider {
    override fun interceptors(): ArrayList<String> = ArrayList()

    override fun argsClass(): KClass<*> = PromotionGiftCatalogArg::class

    override val key: String
        get() = "com.torlanix.base.router.args.PromotionGiftCatalogActivity"
}
