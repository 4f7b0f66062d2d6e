/*
 * Route with no interceptors and PxTelreMexMainFragmentArgs as argument class.
 */
package app.route

import com.torlanix.base.router.args.PxTelreMexMainFragmentArgs
import kotlin.reflect.KClass
import nh.RouteProvider

object PxTelreMexMainRoute : RouteProvider {
    /**
     * Returns a fresh empty ArrayList on every call rather than a shared instance, so callers
     * cannot change what later calls see.
     */
    override fun interceptors(): ArrayList<String> = ArrayList()

    override fun argsClass(): KClass<*> = PxTelreMexMainFragmentArgs::class

    /**
     * Literal key, so renaming PxTelreMexMainFragmentArgs does not change it.
     */
    override val key: String
        get() = "com.torlanix.base.router.args.PxTelreMexMainFragment"
}
