package com.torlanix.module.login

import com.torlanix.nineyirouter.RouteGroupBuilder
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import kotlin.reflect.KClass
import nh.RouteProvider
import routes.RoutingIds

/** The login route. */
object LoginMainRoute : RouteProvider {
    override fun interceptors(): ArrayList<String> = ArrayList()
    override fun argsClass(): KClass<*> = LoginMainActivityArgs::class
    override val key: String
        get() = RoutingIds.routingLoginMainFragment
}

/** Registers the login route. */
object LoginRouteGroup : (RouteGroupBuilder) -> Unit {
    override fun invoke(builder: RouteGroupBuilder) {
        builder.addActivity { it.register(LoginMainActivity::class.java.name, LoginMainRoute) }
    }
}
