/*
 * Route whose arguments are PayLaterDeclarationFragmentArgs, the same type
 * PayLaterDeclarationArgsSetter turns into a bundle; it has a fixed key and an empty interceptor
 * list.
 */
package app.route

import com.torlanix.base.router.args.PayLaterDeclarationFragmentArgs
import kotlin.reflect.KClass
import routeprovider.RouteProvider

public object PayLaterDeclarationFragmentRoute : RouteProvider {
    override fun getArgsClass(): KClass<*> = PayLaterDeclarationFragmentArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.PayLaterDeclarationFragment"

    override fun getInterceptors(): ArrayList<String> = arrayListOf(

    )
}
