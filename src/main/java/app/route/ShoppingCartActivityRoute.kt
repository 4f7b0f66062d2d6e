/*
 * Describes the shopping cart route: one shared descriptor with a fixed key,
 * ShoppingCartActivityArgs and LoginInterceptor.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import kotlin.reflect.KClass
import routing.RouteDescriptor

class ShoppingCartActivityRoute private constructor() : RouteDescriptor {
    /**
     * arrayListOf builds a new list on every call, so a caller that edits the result does not
     * affect later calls.
     */
    override fun getInterceptors(): ArrayList<String> = arrayListOf(LoginInterceptor::class.java.name)

    override fun getArgsClass(): KClass<ShoppingCartActivityArgs> = ShoppingCartActivityArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.ShoppingCartActivity"
    companion object {
        val instance = ShoppingCartActivityRoute()
    }
}
