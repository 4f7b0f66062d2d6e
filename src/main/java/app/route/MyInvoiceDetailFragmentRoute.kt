/*
 * Route description for the invoice detail fragment: a fixed key, MyInvoiceDetailFragmentArgs as
 * args class, and the login interceptor named by class name in a list rebuilt on each read.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MyInvoiceDetailFragmentArgs
import app.route.provider.RouteProvider

object MyInvoiceDetailFragmentRoute : RouteProvider {
    override val key: String = "com.torlanix.base.router.args.MyInvoiceDetailFragment"
    override val argsClass = MyInvoiceDetailFragmentArgs::class
    override val interceptors
        get() = arrayListOf<String>().apply {
            this.add(LoginInterceptor::class.java.name)
        }
}
