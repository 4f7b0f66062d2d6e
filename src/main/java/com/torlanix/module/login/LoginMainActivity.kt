package com.torlanix.module.login

import android.os.Bundle
import app.helper.LoginHelper
import app.navi.LoginRouteResolver
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import link.LinkRouterHolder

/**
 * The login screen, plain for now (the login screens come with their area). Once the member is
 * logged in it goes on: to the route the login gate held back, or else to the target its args name.
 */
class LoginMainActivity : NyActionBarActivity() {
    override fun onResume() {
        super.onResume()
        if (!LoginHelper.isLogin()) return
        if (!LoginInterceptor.proceedAfterLogin(this)) {
            val target = LoginRouteResolver.resolveLoginTarget(this, LoginMainActivityArgs.fromBundle(intent.extras ?: Bundle()))
            if (!target.isNullOrEmpty()) {
                LinkRouterHolder.handler?.resolveUrl(target)?.execute(this)
            }
        }
        finish()
    }
}
