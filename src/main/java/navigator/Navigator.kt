package navigator

import android.content.Context
import app.navi.NaviInfoClassifier
import browser.ExternalBrowserLauncher
import link.LinkRouterHolder

/** Opens a link: the link router's own page when it knows the link, else the link's web page or app. */
object Navigator {
    @JvmStatic
    fun open(link: String, context: Context) {
        val action = (LinkRouterHolder.handler as? NaviInfoClassifier)?.resolveUrl(link)
        if (action != null) action.execute(context) else ExternalBrowserLauncher.open(context, link, false)
    }
}
