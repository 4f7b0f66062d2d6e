/*
 * Declares the login screen's routes and registers them with a route group builder. LoginMainRoute
 * keys the login activity, with LoginMainActivityArgs as its args type. LoginPageRoute gives a
 * login page a Bundle args type and the key it was built with. Neither route adds interceptors.
 * LoginRouteGroup registers the activity first and then the pages, each by class name.
 */
package com.torlanix.module.login

import com.torlanix.nineyirouter.RouteGroupBuilder
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import kotlin.reflect.KClass
import navigation.RouteNames
import nh.RouteProvider
import routes.RoutingIds

/** The login route. */
object LoginMainRoute : RouteProvider {
    /**
     * Returns a new empty list on each call, so this route has no interceptors.
     */
    override fun interceptors(): ArrayList<String> = ArrayList()
    override fun argsClass(): KClass<*> = LoginMainActivityArgs::class
    override val key: String
        get() = RoutingIds.routingLoginMainFragment
}

/** A login page's route (it opens in the login content frame). */
class LoginPageRoute(override val key: String) : RouteProvider {
    override fun interceptors(): ArrayList<String> = ArrayList()
    override fun argsClass(): KClass<*> = android.os.Bundle::class
}

/** Registers the login route and the login pages' routes. */
object LoginRouteGroup : (RouteGroupBuilder) -> Unit {
    override fun invoke(builder: RouteGroupBuilder) {
        builder.addActivity { it.register(LoginMainActivity::class.java.name, LoginMainRoute) }
        builder.addFragment {
            it.register(com.torlanix.module.login.password.LoginPasswordFragment::class.java.name, LoginPageRoute(RouteNames.routingLoginPasswordFragment))
            it.register(com.torlanix.module.login.fragments.LoginRegisterFragment::class.java.name, LoginPageRoute(RouteNames.routingLoginRegisterFragment))
            // LoginRegisterFragment is registered under three different keys, so the register,
            // social sign-in register and third-party phone verify routes all open the same page
            // class.
            it.register(com.torlanix.module.login.fragments.LoginRegisterFragment::class.java.name, LoginPageRoute(RouteNames.routingSocialSignInRegisterFragment))
            it.register(com.torlanix.module.login.fragments.LoginRegisterFragment::class.java.name, LoginPageRoute(RouteNames.routingLoginThirdPartyPhoneVerifyFragment))
            it.register(com.torlanix.module.login.fragments.IndependentThirdPartyLoginWebFragment::class.java.name, LoginPageRoute(RouteNames.routingLoginThirdPartyReadyWebFragment))
            it.register(login.country.CountryPickerFragment::class.java.name, LoginPageRoute(RouteNames.routingLoginCountryPickerFragment))
        }
    }
}
