package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle

/** Where the login screen goes on to after login: a scheme, or else a link. */
class LoginMainActivityArgs(val targetUrl: String?, val targetScheme: String?) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("targetUrl", targetUrl)
        putString("targetScheme", targetScheme)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginMainActivityArgs =
            LoginMainActivityArgs(bundle.getString("targetUrl"), bundle.getString("targetScheme"))
    }
}
