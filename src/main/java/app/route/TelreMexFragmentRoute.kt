/*
 * Describes the TelreMex fragment route as one shared descriptor keyed by a fixed string, taking
 * TelreMexFragmentArgs and listing no interceptors.
 */
package app.route

import com.torlanix.base.router.args.TelreMexFragmentArgs
import kotlin.reflect.KClass
import routing.RouteDescriptor

class TelreMexFragmentRoute private constructor() : RouteDescriptor {
    override fun getInterceptors(): ArrayList<String> = arrayListOf()

    override fun getArgsClass(): KClass<TelreMexFragmentArgs> = TelreMexFragmentArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.TelreMexFragment"
    companion object {
        val instance = TelreMexFragmentRoute()
    }
}
