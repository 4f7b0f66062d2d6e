package external

import action.LinkAction
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a link outside the app (the browser or the app that handles it). */
class ExternalUrlLink(val url: String) : LinkAction() {
    override fun execute(context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
