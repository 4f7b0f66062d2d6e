package com.torlanix.base.router

import android.content.Context
import app.helper.LoginHelper
import com.torlanix.nineyirouter.RouteFactory
import com.torlanix.nineyirouter.RouteInterceptor
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import routes.RoutingIds

/**
 * The login gate: a route that names it opens only for a logged-in member. Otherwise the login
 * route opens instead, and the route goes on after login (proceedAfterLogin).
 */
class LoginInterceptor : RouteInterceptor {
    override fun proceed(context: Context, meta: RouteMeta): Boolean {
        if (LoginHelper.isLogin()) return true
        // A route that says how to leave when stopped (a holder's inner route) takes its outer form.
        val intercept = meta.interceptInfo(LoginInterceptor::class)
        val outer = intercept?.innerToOuter?.invoke(meta) as? RouteMeta
        if (outer != null) {
            intercept.onIntercept(outer)
            return false
        }
        pending = meta
        RouteFactory.build(RoutingIds.routingLoginMainFragment)
            .withInfo { bundle = LoginMainActivityArgs(null, null).toBundle() }
            .navigate(context)
        return false
    }

    companion object {
        private var pending: RouteMeta? = null

        /** Opens the route that the gate held back, if any; false when there was none. */
        @JvmStatic
        fun proceedAfterLogin(context: Context): Boolean {
            val meta = pending ?: return false
            pending = null
            meta.navigate(context)
            return true
        }
    }
}
