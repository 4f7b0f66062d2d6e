/*
 * Route with no interceptors, MainActivityArgs as its argument class and a literal key;
 * interceptors() builds a new empty list on each call.
 */
package app.route

import com.torlanix.base.router.args.MainActivityArgs
import kotlin.reflect.KClass
import nh.RouteProvider

object MainActivityRoute : RouteProvider {
    override fun interceptors(): ArrayList<String> = ArrayList()

    override fun argsClass(): KClass<*> = MainActivityArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.MainActivity"
}
