package browser

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a link the app has no screen for: a web link as the shop's web page in the app (or in
 * the browser when [external]), any other (tel:, mailto:, …) in the app that takes it.
 */
object ExternalBrowserLauncher {
    @JvmStatic
    fun open(context: Context, url: String, external: Boolean) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            launcher.ExternalBrowserLauncher.webRoute(url, external).execute(context)
        } else {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
        }
    }

    /** A shop-home layout item of shop [shopId]: what the link router makes of it (nothing when it resolves to nothing). */
    @JvmStatic
    fun open(context: Context, shopId: Int, data: com.torlanix.data.model.layout.LayoutTemplateData) {
        link.LinkRouterHolder.handler?.resolveLayoutTemplate(data, shopId)?.execute(context)
    }
}
