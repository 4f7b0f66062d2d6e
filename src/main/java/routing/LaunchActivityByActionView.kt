package routing

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens [url] in the app that takes it, by an [action] intent with [flags]. */
fun launchActivityByActionView(url: String, flags: Int, action: String): ActionViewLaunch = ActionViewLaunch(url, flags, action)

class ActionViewLaunch(private val url: String, private val flags: Int, private val action: String) {
    fun navigate(context: Context?, callback: Any?) {
        context?.startActivity(Intent(action, Uri.parse(url)).addFlags(flags))
    }
}
