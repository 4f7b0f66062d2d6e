/*
 * Opens the shop's login information page in a web view when a dialog button is pressed, building
 * the address from the configured host and shop id.
 */
package login

import android.content.DialogInterface
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.web.WebViewWithControlsFragment
import app.route.RouteFactory
import settings.JsonHelper

class LoginInfoClickListener : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        val fragmentClassName = WebViewWithControlsFragment::class.java.name
        val loginInfoUrl =
            "https://" + JsonHelper.appSettings.getHost() + "/Login/LoginInfo?shopId=" + JsonHelper.appSettings.getShopId()
        // The DialogInterface must be an android.app.Dialog, because its context is used to
        // navigate.
        RouteFactory.webViewContentRoute(
            WebActivityArgs(
                fragmentClassName,
                null,
                loginInfoUrl,
                118
            )
        ).navigate((di as android.app.Dialog).context)
    }
}
