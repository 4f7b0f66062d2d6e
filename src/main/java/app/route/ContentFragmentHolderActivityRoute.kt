/*
 * Describes a route with no interceptors whose parameters travel in ContentRedirectActivityArgs.
 */
package app.route

import app.route.provider.RouteProvider
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import kotlin.reflect.KClass

object ContentFragmentHolderActivityRoute : RouteProvider {
    override val interceptors: ArrayList<InterceptorRegistrar>
        get() = arrayListOf()
    override val argsClass: KClass<out ContentRedirectActivityArgs>
        get() = ContentRedirectActivityArgs::class
    /**
     * Unlike most routes here, this key is not derived from the args class name or package.
     */
    override val key: String
        get() = "com.torlanix.ContentFragmentHolderActivity"
}
