/*
 * Route that also supplies animations: enter_bottom on entry and none_anim on exit, both AnimRes
 * values, with no interceptors and ProductPageActivityArgs as argument class.
 */
package app.route

import com.torlanix.base.router.args.ProductPageActivityArgs
import k9.AnimRes
import kotlin.reflect.KClass
import nh.RouteAnimationProvider
import nh.RouteProvider

object ProductPageRoute : RouteProvider, RouteAnimationProvider {
    override fun exitAnim(): Int = AnimRes.none_anim

    override fun interceptors(): ArrayList<String> = ArrayList()

    override fun argsClass(): KClass<*> = ProductPageActivityArgs::class

    override fun enterAnim(): Int = AnimRes.enter_bottom

    override val key: String
        get() = "com.torlanix.base.router.args.ProductPageActivity"
}
