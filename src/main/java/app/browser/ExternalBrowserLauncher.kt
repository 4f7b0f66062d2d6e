package app.browser

import android.app.Activity
import android.content.Intent
import android.net.Uri
import config.AppConfig

/** Opens the shop's member-rights page in the browser. */
object ExternalBrowserLauncher {
    @JvmStatic
    fun launch(activity: Activity?, memberRights: Boolean) {
        activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.apiHost + if (memberRights) "MemberRights" else "")))
    }
}
