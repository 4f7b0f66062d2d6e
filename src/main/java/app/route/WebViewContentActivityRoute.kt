/*
 * Route taking WebActivityArgs with no interceptors; its key is a class name under the web package
 * rather than the router.args package used by the other routes here.
 */
package app.route

import com.torlanix.base.router.args.WebActivityArgs
import kotlin.reflect.KClass
import routeprovider.RouteProvider

public object WebViewContentActivityRoute : RouteProvider {
    override fun getArgsClass(): KClass<*> = WebActivityArgs::class

    override fun getKey(): String = "com.torlanix.web.WebViewContentActivity"

    override fun getInterceptors(): ArrayList<String> = arrayListOf(

    )
}
