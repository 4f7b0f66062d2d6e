/*
 * Shows the page from its "url" argument in a WebView. Once the view exists, it subscribes to the
 * shop's static setting with a subscriber that holds this fragment. redirectToLogin opens the
 * login main route with this fragment's own arguments read as login args, then finishes the host
 * activity.
 */
package com.torlanix.module.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.torlanix.nineyirouter.RouteFactory
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import routes.RoutingIds
import com.torlanix.retrofit.TorlaNixApiClient
import config.AppConfig

/** The shop's own sign-in page (a web page); it may send the member back to the app's login. */
class IndependentThirdPartyLoginWebFragment : AbstractLoginFragment() {
    class Args(val bundle: Bundle?)

    val args: Args get() = Args(arguments)

    /**
     * Without a "url" argument the WebView stays blank.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply { arguments?.getString("url")?.let { loadUrl(it) } }

    /**
     * Kept so that onDestroyView can dispose the subscription along with the view.
     */
    private var settingSubscriber: app.rx.SafeSubscriber<*>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // the shop's setting may send the member back to the app's own login
        settingSubscriber = network.FlowableHelper.wrap(TorlaNixApiClient.thirdPartyService.getShopStaticSetting(AppConfig.getShopId()), "getShopStaticSetting(...)")
            .subscribeWith(app.login.listener.ThirdPartyLoginSettingSubscriber(this))
    }

    override fun onDestroyView() {
        settingSubscriber?.dispose()
        super.onDestroyView()
    }

    fun navigateToLoginMain(loginArgs: LoginMainActivityArgs) {
        RouteFactory.build(RoutingIds.routingLoginMainFragment).withInfo { bundle = loginArgs.toBundle() }.navigate(requireActivity())
    }

    fun redirectToLogin() {
        navigateToLoginMain(LoginMainActivityArgs.fromBundle(arguments ?: Bundle()))
        // The host activity closes after the login route has been navigated to.
        activity?.finish()
    }
}
