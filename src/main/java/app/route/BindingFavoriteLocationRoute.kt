/*
 * Describes the favorite location binding route as one shared descriptor with
 * BindingFavoriteLocationFragmentArgs as its argument type and LoginInterceptor as its only
 * interceptor.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.BindingFavoriteLocationFragmentArgs
import kotlin.reflect.KClass
import routing.RouteDescriptor

class BindingFavoriteLocationRoute private constructor() : RouteDescriptor {
    override fun getInterceptors(): ArrayList<String> = arrayListOf(LoginInterceptor::class.java.name)

    override fun getArgsClass(): KClass<BindingFavoriteLocationFragmentArgs> = BindingFavoriteLocationFragmentArgs::class

    /**
     * The key is a literal, so moving or renaming classes leaves it unchanged.
     */
    override fun getKey(): String = "com.torlanix.base.router.args.BindingFavoriteLocationFragment"
    companion object {
        val instance = BindingFavoriteLocationRoute()
    }
}
