/*
 * Route taking PayPromotionWebFragmentArgs, identified by a fixed PayPromotionWebFragment key
 * under the router.args package, with no interceptors in the list it returns.
 */
package app.route

import com.torlanix.base.router.args.PayPromotionWebFragmentArgs
import kotlin.reflect.KClass
import routeprovider.RouteProvider

public object PayPromotionWebFragmentRoute : RouteProvider {
    override fun getArgsClass(): KClass<*> = PayPromotionWebFragmentArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.PayPromotionWebFragment"

    override fun getInterceptors(): ArrayList<String> = arrayListOf(

    )
}
