/*
 * Route object that O2OLocationListFragmentRegistration pairs with O2OLocationListFragment; it
 * takes O2OLocationListFragmentArgs, has a fixed key, and declares no interceptors.
 */
package app.route

import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import kotlin.reflect.KClass
import routeprovider.RouteProvider

public object O2OLocationListFragmentRoute : RouteProvider {
    override fun getArgsClass(): KClass<*> = O2OLocationListFragmentArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.O2OLocationListFragment"

    override fun getInterceptors(): ArrayList<String> = arrayListOf(

    )
}
