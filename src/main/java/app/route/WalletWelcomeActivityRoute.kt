/*
 * Route that takes WalletWelcomeActivityArgs, reports a fixed WalletWelcomeActivity key under the
 * router.args package, and returns a new empty interceptor list on each call.
 */
package app.route

import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import kotlin.reflect.KClass
import routeprovider.RouteProvider

public object WalletWelcomeActivityRoute : RouteProvider {
    override fun getArgsClass(): KClass<*> = WalletWelcomeActivityArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.WalletWelcomeActivity"

    override fun getInterceptors(): ArrayList<String> = arrayListOf(

    )
}
