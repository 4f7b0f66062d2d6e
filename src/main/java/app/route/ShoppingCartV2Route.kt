/*
 * Describes the V2 shopping cart route with a fixed key and ShoppingCartV2Arg; unlike
 * ShoppingCartActivityRoute it lists no interceptors.
 */
package app.route

import com.torlanix.base.router.args.ShoppingCartV2Arg
import kotlin.reflect.KClass
import routing.RouteDescriptor

class ShoppingCartV2Route private constructor() : RouteDescriptor {
    override fun getInterceptors(): ArrayList<String> = arrayListOf()

    override fun getArgsClass(): KClass<ShoppingCartV2Arg> = ShoppingCartV2Arg::class

    override fun getKey(): String = "com.torlanix.base.router.args.ShoppingCartV2"
    companion object {
        val instance = ShoppingCartV2Route()
    }
}
