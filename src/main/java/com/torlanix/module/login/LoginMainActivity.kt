package com.torlanix.module.login

import android.content.Intent
import android.os.Bundle
import app.helper.LoginHelper
import app.navi.LoginRouteResolver
import auth.LoginCallback
import com.torlanix.R
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import link.LinkRouterHolder
import loginstate.LoginStateHolder

/**
 * The login screen: hosts the login pages in its content frame (the main page first). Once the
 * member is logged in it goes on: to the route the login gate held back, or else to the target
 * its args name. The shop's deep link ({appId}.thridpartyauth:?token=…) signs in its account.
 */
class LoginMainActivity : NyActionBarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_main)
        if (savedInstanceState == null && !LoginHelper.isLogin()) {
            supportFragmentManager.beginTransaction().replace(R.id.id_login_conetnt_frame, LoginMainFragment()).commitNow()
            window.decorView.post { handleDeepLink(intent) }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDeepLink(intent)
    }

    private fun handleDeepLink(intent: Intent?) {
        val link = intent?.data?.takeIf { it.scheme?.endsWith("thridpartyauth") == true } ?: return
        // {appId}.thridpartyauth:?token=… is opaque: read its query as a hierarchical URI's
        val token = android.net.Uri.parse("${link.scheme}://${link.encodedSchemeSpecificPart.removePrefix("//")}").getQueryParameter("token") ?: return
        LoginStateHolder.getInstance().accessToken = token
        val main = supportFragmentManager.fragments.filterIsInstance<LoginMainFragment>().firstOrNull() ?: return
        main.loginView.loginPresenter.checkThirdPartyRegistration(LoginCallback(this))
    }

    @Deprecated("Facebook's sign-in answers the activity that started it")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.filterIsInstance<LoginMainFragment>().forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onResume() {
        super.onResume()
        if (LoginHelper.isLogin()) goOnAfterLogin()
    }

    /** Goes on to the login's target and closes the login screen. */
    fun goOnAfterLogin() {
        if (!LoginInterceptor.proceedAfterLogin(this)) {
            val target = LoginRouteResolver.resolveLoginTarget(this, LoginMainActivityArgs.fromBundle(intent.extras ?: Bundle()))
            if (!target.isNullOrEmpty()) {
                LinkRouterHolder.handler?.resolveUrl(target)?.execute(this)
            }
        }
        finish()
    }
}
