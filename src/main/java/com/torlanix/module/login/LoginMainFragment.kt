/*
 * Inflates the login main layout and, once the view exists, builds the LoginViewImpl that drives
 * it. It passes in the shop and app ids, the view, the activity, helper managers, a LINE login
 * delegate and a MainViewModel scoped to this fragment. A country tap on the phone input opens the
 * country picker route. Facebook results that the activity forwards reach the share manager's
 * callback manager.
 */
package com.torlanix.module.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.linecorp.linesdk.LoginDelegate
import com.torlanix.R
import com.torlanix.nineyirouter.RouteFactory
import config.AppConfig
import identity.IdManager
import login.LoginFragmentInfoConfigurator
import login.LoginViewImpl
import loginmain.MainViewModel
import managers.FaManager
import managers.ImageLoaderManager
import managers.ProgressBarManager
import navigation.RouteNames
import social.ShareManager

/** The login main page: builds LoginViewImpl over its view. */
class LoginMainFragment : Fragment() {
    /**
     * This is lateinit and set only in onViewCreated, so reading it before the view exists throws.
     */
    lateinit var loginView: LoginViewImpl
        private set
    /**
     * The same instance is handed to LoginViewImpl and read in onActivityResult, so results reach
     * the callback manager that the login used.
     */
    private val shareManager = ShareManager()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.login_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        // The progress bar is looked up in the activity's layout, not in this fragment's view.
        loginView = LoginViewImpl(
            AppConfig.getShopId(), AppConfig.getAppId(), view, this, activity,
            FaManager(), ImageLoaderManager(activity), ProgressBarManager(activity.findViewById(R.id.login_progress)),
            IdManager(), shareManager, LoginDelegate.Factory.create(), ViewModelProvider(this)[MainViewModel::class.java],
        )
        loginView.phoneInputController.onCountryClick = {
            RouteFactory.create(RouteNames.routingLoginCountryPickerFragment).addParam(LoginFragmentInfoConfigurator).navigate(activity, null)
        }
    }

    @Deprecated("Facebook's sign-in answers here")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        shareManager.loginHelper.callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
