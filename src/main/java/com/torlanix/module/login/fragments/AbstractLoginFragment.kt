package com.torlanix.module.login.fragments

import androidx.fragment.app.Fragment
import com.torlanix.nineyirouter.RouteMeta
import login.LoginFragmentInfoConfigurator

/** A page of the login screen: opens in the login content frame. */
abstract class AbstractLoginFragment : Fragment() {
    fun getHostActivity() = requireActivity()

    companion object {
        private val loginManager = login.LoginManager()

        /** The login screen's sign-in state. */
        @JvmStatic
        fun getLoginManager() = loginManager

        /** The sign-in state under the social sign-in dialog's name. */
        @JvmStatic
        fun getInstance() = loginManager

        @JvmStatic
        fun applyLoginRoute(meta: RouteMeta) {
            meta.addParam(LoginFragmentInfoConfigurator)
        }

        @JvmStatic
        fun applyLoginArgs(meta: RouteMeta) = applyLoginRoute(meta)
    }
}
